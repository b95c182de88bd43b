package com.daltara.nisnass.core.util

import android.view.View
import com.androidadvance.topsnackbar.TSnackbar

class SnackbarCallback(private val listener: View.OnClickListener?, private val view: View) : TSnackbar.l_2() {

    override fun a(snackbar: TSnackbar?, event: Int) {
        super.a(snackbar, event)
        listener?.onClick(view)
    }
}
