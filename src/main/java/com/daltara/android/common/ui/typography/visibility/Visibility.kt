/*
 * Top-level show, hide and setVisible that forward to the View extension functions.
 */
package com.daltara.android.common.ui.typography.visibility

import android.view.View

fun show(view: View) = view.show()

fun hide(view: View) = view.hide()

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
