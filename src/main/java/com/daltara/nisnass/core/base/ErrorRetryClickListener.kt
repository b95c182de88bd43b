/*
 * Runs the optional action on click; a null action does nothing.
 */
package com.daltara.nisnass.core.base

import android.view.View

class ErrorRetryClickListener(private val action: (() -> Unit)?) : View.OnClickListener {

    override fun onClick(view: View) {
        action?.invoke()
    }
}
