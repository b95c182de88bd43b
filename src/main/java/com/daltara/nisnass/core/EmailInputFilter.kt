/*
 * Rejects any typed or pasted text that contains a character outside a fixed set, and shows an
 * error on the given layout.
 */
package com.daltara.nisnass.core

import android.text.InputFilter
import android.text.Spanned
import com.google.android.material.textfield.TextInputLayout

class EmailInputFilter(private val layout: TextInputLayout?, private val errorMessage: String?) : InputFilter {
    private val allowedCharacters =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890@+._%-*? "


    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (end > start) {
            for (i in start until end) {
                // Characters are checked one by one, and the first one outside the set rejects the
                // whole insertion, not just that character.
                if (!allowedCharacters.contains(source[i].toString())) {
                    layout?.error = errorMessage ?: ""
                    return ""
                }
            }
        }
        // Returning null keeps the insertion as typed; the error set above is never cleared here.
        return null
    }
}
