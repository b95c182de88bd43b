/*
 * Contract the presenter calls: showOrder with the loaded form, onReturnSucceeded after a
 * submission.
 */
package com.daltara.nisnass.account.orderdetails.returnorder

import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.BaseView

interface ReturnOrderView : BaseView {
    fun showOrder(order: ReturnOrderUIModel)
    fun onReturnSucceeded()
}
