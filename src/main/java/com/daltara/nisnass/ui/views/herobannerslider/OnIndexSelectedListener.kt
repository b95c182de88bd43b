/*
 * Single-method callback that reports a selected position as an Int index.
 */
package com.daltara.nisnass.ui.views.herobannerslider

interface OnIndexSelectedListener {

    fun onIndexSelected(index: Int)
}
