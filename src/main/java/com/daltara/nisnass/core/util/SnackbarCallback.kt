/*
 * Calls the given click listener with the stored view whenever the snackbar is dismissed, for any
 * dismissal event.
 */
package com.daltara.nisnass.core.util

import android.view.View
import com.androidadvance.topsnackbar.TSnackbar

class SnackbarCallback(private val listener: View.OnClickListener?, private val view: View) : TSnackbar.Callback() {

    override fun onDismissed(snackbar: TSnackbar?, event: Int) {
        super.onDismissed(snackbar, event)
        listener?.onClick(view)
    }
}
