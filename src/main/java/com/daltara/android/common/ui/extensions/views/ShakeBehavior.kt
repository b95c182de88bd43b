package com.daltara.android.common.ui.extensions.views

import android.animation.ObjectAnimator
import android.view.View
import android.widget.EditText

/**
 * Shakes the field when the keyboard's action is pressed while it holds no text.
 */
fun EditText.setShakeBehavior() {
    setOnEditorActionListener { view, _, _ ->
        val empty = view.text.isNullOrBlank()
        if (empty) view.shake()
        empty
    }
}

/** Undoes [setShakeBehavior]. */
fun EditText.removeShakeBehavior() {
    setOnEditorActionListener(null)
}

private fun View.shake() {
    val offset = resources.displayMetrics.density * 8
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, 0f)
        .setDuration(400)
        .start()
}
