/*
 * Single-method callback that hands the listener an action as a string.
 */
package com.daltara.nisnass.ui.views.herobannerslider

interface OnActionListener {
    fun onAction(action: String)
}
