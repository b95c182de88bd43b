package com.daltara.android.common.ui.validation

/**
 * Custom text rule that validate by minimum length
 */

class MinLengthRule(private val minLength: Int,
        errorMessage: String,
        emptyInputErrorMessage: String
)       : TextValidator(errorMessage, emptyInputErrorMessage) {
    override fun validate(textToValidate: String): Boolean {
        // With minLength 6, six characters pass and five fail; the bound is inclusive.
        return textToValidate.length >= minLength
    }
}
