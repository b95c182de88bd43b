package com.daltara.android.common.ui.typography.visibility

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/*
 * Visibility and margin helpers. show/visible/showView make a view VISIBLE; hide/gone/hideView/
 * collapseView make it GONE; invisible makes it INVISIBLE.
 */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.showView() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.hideView() = hide()

fun View.collapseView() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Tells whether any part of the view is on screen now. */
fun View.checkVisibleOnScreen(onResult: (Boolean) -> Unit) {
    onResult(isShown && getGlobalVisibleRect(Rect()))
}

fun View.setMargin(margin: Int) = updateMargins {
    marginStart = margin
    marginEnd = margin
    setMargins(margin, margin, margin, margin)
}

fun View.setStartMargin(margin: Int) = updateMargins { marginStart = margin }

fun View.setEndMargin(margin: Int) = updateMargins { marginEnd = margin }

fun View.setTopMargin(margin: Int) = updateMargins { topMargin = margin }

fun View.setBottomMargin(margin: Int) = updateMargins { bottomMargin = margin }

/** Changes the margins of a view whose layout params have margins. */
internal inline fun View.updateMargins(change: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.change()
    layoutParams = params
}
