/*
 * Hides or shows the soft keyboard for a view through the system InputMethodManager, which is
 * looked up from the view's context. Both calls do nothing when that lookup yields null, and they
 * print any exception instead of rethrowing it.
 */
package com.daltara.nisnass.core.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.security.AccessController

class KeyboardUtils {

    companion object KeyboardHelper {
        @JvmStatic
        fun hideKeyboard(view: View) {

            try {
                val context = view.context
                val imm = getInputMethodManager(context) ?: return

                imm.hideSoftInputFromWindow(view.windowToken, 0)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun showKeyboard(view: View) {
            try {
                val context = view.context
                val imm = getInputMethodManager(context) ?: return

                imm.showSoftInput(view, 0)
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }

        /**
         * Returns null without touching the context when AccessController.getContext() gives null.
         * Otherwise it casts the system service, allowing null.
         */
        private fun getInputMethodManager(context: Context): InputMethodManager? {
            AccessController.getContext() ?: return null

            return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }
    }
}
