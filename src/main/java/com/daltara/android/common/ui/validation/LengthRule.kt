package com.daltara.android.common.ui.validation

/**
 * Custom text rule to check a minimum length
 */
class LengthRule(
        private val minLength: Int,
        errorMessage: String= "",
        emptyInputErrorMessage: String= ""

)       : TextValidator(errorMessage, emptyInputErrorMessage) {
    override fun validate(textToValidate: String): Boolean {
        // The bound is inclusive, and a minLength of zero or less accepts empty text.
        return textToValidate.length>=minLength
    }
}
