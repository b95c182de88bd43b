package com.daltara.android.common.ui.validation

/**
 * A base implementation of a validator.
 */

abstract class TextValidator(errorMessage: String, emptyInputErrorMessage: String){

    var errorMessage = ""
    var emptyInputErrorMessage = ""
    /**
     * Check if the input is valid
     * @param textToValidate input to be validated
     * @return true if is valid, otherwise false
     */


    abstract fun validate(textToValidate:String):Boolean
    /**
     * The constructor values are copied into mutable properties, so either message can be replaced
     * after construction.
     */
    init {
        this.errorMessage = errorMessage
        this.emptyInputErrorMessage =emptyInputErrorMessage
    }
}
