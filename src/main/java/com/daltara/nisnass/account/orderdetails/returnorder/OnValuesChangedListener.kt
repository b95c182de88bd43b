/*
 * Receives the current return requests, keyed by item index, whenever a form value changes.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderRequestUIModel

interface OnValuesChangedListener {
    fun onValuesChanged(values: Map<Int, ReturnOrderRequestUIModel>)
}
