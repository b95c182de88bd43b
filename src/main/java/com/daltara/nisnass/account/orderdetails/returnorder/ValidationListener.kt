/*
 * Callback that reports whether the return form at a given item position became valid or invalid.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

interface ValidationListener {
    fun onValidationChanged(isValid: Boolean, position: Int)
}
