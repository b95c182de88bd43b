/*
 * Margin properties for any View. The getters read MarginLayoutParams and give 0 when the layout
 * params have no margins. The setters go through updateMargins, which does nothing in that case
 * and otherwise reassigns layoutParams so the view is laid out again. topMargin and bottomMargin
 * are aliases of marginTop and marginBottom.
 */
package com.daltara.android.common.ui.typography.visibility

import android.view.View
import android.view.ViewGroup

/* The margins of a view whose layout params have margins (0 for others). */

var View.marginStart: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) = updateMargins { marginStart = value }

var View.marginEnd: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) = updateMargins { marginEnd = value }

/**
 * Inside the updateMargins lambda the receiver is MarginLayoutParams, so topMargin there is the
 * params field, not the View property below.
 */
var View.marginTop: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) = updateMargins { topMargin = value }

var View.marginBottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) = updateMargins { bottomMargin = value }

var View.topMargin: Int
    get() = marginTop
    set(value) {
        marginTop = value
    }

var View.bottomMargin: Int
    get() = marginBottom
    set(value) {
        marginBottom = value
    }
