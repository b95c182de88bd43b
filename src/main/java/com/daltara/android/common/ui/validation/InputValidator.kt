package com.daltara.android.common.ui.validation

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks the text of input layouts against their validators, shows each layout's error and
 * tells when all of them are valid.
 */
class InputValidator {

    private val inputs = mutableListOf<Pair<TextInputLayout, TextValidator>>()

    fun add(inputLayout: TextInputLayout, validator: TextValidator) {
        inputs.add(Pair(inputLayout, validator))
    }

    /**
     * Validates every input shown (a hidden one is not part of the form): an empty one shows the validator's empty-input message (its error
     * message when it has none), an invalid one its error message.
     */
    fun validate(onSuccess: () -> Unit, onFieldResult: ((TextInputLayout, Boolean) -> Unit)?) {
        var allValid = true
        for ((inputLayout, validator) in inputs) {
            if (inputLayout.visibility != View.VISIBLE) continue
            val text = inputLayout.editText?.text?.toString().orEmpty()
            val valid = validator.validate(text)
            inputLayout.error = when {
                valid -> null
                text.isEmpty() && validator.emptyInputErrorMessage.isNotEmpty() -> validator.emptyInputErrorMessage
                else -> validator.errorMessage
            }
            onFieldResult?.invoke(inputLayout, valid)
            allValid = allValid && valid
        }
        if (allValid) onSuccess()
    }
}
