/*
 * Single-method callback through which a changed position is passed as an integer.
 */
package com.daltara.nisnass.ui.c

interface OnSnapPositionChangeListener {
        fun onPositionChanged(position: Int)
    }
