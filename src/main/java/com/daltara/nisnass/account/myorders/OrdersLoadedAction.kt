/*
 * View action run against the attached view. It hides the loading indicator first and then shows
 * the loaded orders.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel

internal class OrdersLoadedAction(private val orders: MutableList<OrderUIModel>) : ViewAction<OrdersView> {

    override fun perform(view: OrdersView) {
        view.hideLoading()
        view.showOrders(orders)
    }
}
