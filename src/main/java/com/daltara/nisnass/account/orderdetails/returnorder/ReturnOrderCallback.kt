/*
 * Callback invoked when the user asks to return an order.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

interface ReturnOrderCallback {
    fun onReturnRequested()
}
