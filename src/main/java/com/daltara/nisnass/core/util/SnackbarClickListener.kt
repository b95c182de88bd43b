/*
 * On a click, dismisses the snackbar first and then forwards the clicked view to the optional
 * listener.
 */
package com.daltara.nisnass.core.util

import android.view.View
import com.androidadvance.topsnackbar.TSnackbar

internal class SnackbarClickListener(private val snackbar: TSnackbar, private val listener: View.OnClickListener?) : View.OnClickListener {

    override fun onClick(v: View?) {
        snackbar.dismiss()
        listener?.onClick(v)
    }
}
