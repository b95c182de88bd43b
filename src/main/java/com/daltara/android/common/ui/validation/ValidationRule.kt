/*
 * Accepts text only when the whole string matches Android's email address pattern, so an address
 * embedded in longer text is rejected.
 */
package com.daltara.android.common.ui.validation

import android.util.Patterns

/**
 * Custom text rule that validate e-mail address.
 */
class ValidationRule (
    errorMessage: String,
    emptyInputErrorMessage: String
) : TextValidator(errorMessage,emptyInputErrorMessage) {

    override fun validate(textToValidate: String): Boolean {
        val emailRegex = Patterns.EMAIL_ADDRESS
        return emailRegex.matcher(textToValidate).matches()
    }


}
