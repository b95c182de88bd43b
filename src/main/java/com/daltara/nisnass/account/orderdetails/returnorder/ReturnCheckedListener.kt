/*
 * Callback that reports whether the current return selection is valid.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

interface ReturnCheckedListener {

    fun onCheckedChanged(isValid: Boolean)

}
