/*
 * Text-change callback that ignores the new text and blanks the optional layout's error message.
 */
package com.daltara.nisnass.checkout.delivery.addressinput

import com.google.android.material.textfield.TextInputLayout

internal class ClearErrorOnChange(private val textInputLayout: TextInputLayout?) : (String) -> Unit {
    override fun invoke(str: String) {
        textInputLayout?.error = ""
    }
}
