package com.daltara.android.common.ui.validation

/**
 * Default text rule allow valid strings if has a length more than 0
 */

class DefaultValidationRule(
        errorMessage: String= "",
        emptyInputErrorMessage: String= ""
):TextValidator(errorMessage, emptyInputErrorMessage) {
    override fun validate(textToValidate: String): Boolean {
        // Any non-empty text passes, even spaces only; only the empty string fails.
        return textToValidate.length> 0
    }
}
