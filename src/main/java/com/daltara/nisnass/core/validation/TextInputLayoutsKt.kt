/*
 * Validates text input layouts, each paired with a validator, from a fragment, a dialog fragment
 * or a view. All three entry points resolve a Context and pass the pairs to one private routine.
 * That routine gives every validator without an error message a default message built from the
 * layout's hint. It then registers each pair with a new InputValidator and runs it with the
 * success and per-field callbacks.
 */
package com.daltara.nisnass.core.validation

import android.content.Context
import android.view.View
import com.daltara.android.common.ui.validation.InputValidator
import com.daltara.android.common.ui.validation.TextValidator as ValidationItem
import com.daltara.nisnass.R
import com.daltara.nisnass.core.base.BaseDialogFragment
import com.daltara.nisnass.core.base.BaseMvpFragment
import com.google.android.material.textfield.TextInputLayout

fun BaseMvpFragment<*,*>.validateTextInputLayouts(pairs: List<Pair<TextInputLayout, ValidationItem>>,  onSuccess:()->Unit, onFieldResult: ((TextInputLayout, Boolean)->Unit)? = null) {
    validateAllInputs(this.requireContext(),pairs, onSuccess,onFieldResult)

}

fun BaseDialogFragment<*,*>.validateTextInputLayouts(pairs: List<Pair<TextInputLayout, ValidationItem>>,  onSuccess:()->Unit, onFieldResult: ((TextInputLayout, Boolean)->Unit)? = null) {
    validateAllInputs(this.requireContext(),pairs, onSuccess,onFieldResult)

}


/**
 * Plain views have no requireContext, so this reads the view's own context.
 */
fun View.validateTextInputLayouts(pairs: List<Pair<TextInputLayout, ValidationItem>>,  onSuccess:()->Unit, onFieldResult: ((TextInputLayout, Boolean)->Unit)? = null) {
    validateAllInputs(this.context,pairs, onSuccess,onFieldResult)

}


private fun validateAllInputs(context:Context,pairs: List<Pair<TextInputLayout, ValidationItem>>, onSuccess:()->Unit,onFieldResult: ((TextInputLayout, Boolean)->Unit)?) {

    val inputValidator = InputValidator()
    pairs.forEach {

        // Null and empty both count as missing, so a message the caller set is kept. The default
        // is written into the caller's validator object, so later calls with the same validator
        // see it as already set.
        if ((it.second.errorMessage).isNullOrEmpty()) {
            it.second.errorMessage = context.resources.getString(R.string.fragment_address_input_validation_container,it.first.hint)
        }
        inputValidator.add(it.first,it.second)
    }
    inputValidator.validate(onSuccess,onFieldResult)
}
