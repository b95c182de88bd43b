/*
 * Single-method callback with no arguments for a try-again action.
 */
package com.daltara.nisnass.ui.views.deliverytype

interface OnTryAgainListener {
    fun onTryAgain()
}
