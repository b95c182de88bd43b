/*
 * Callback fired when a segment row's remove link is tapped.
 */
package com.daltara.nisnass.ui.views.segment

interface OnRemoveClickListener {
    fun onRemoveClick()
}
