/*
 * Connects the orders screen to data and navigation. It fetches orders through the interactor and
 * delivers them to the view as an OrdersLoadedAction, and it posts events to open the shop or an
 * order's details.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.factories.MyOrdersInteractor
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.shop.ShopEvent

class MyOrdersPresenter(private val myOrdersInteractor: MyOrdersInteractor) : BasePresenter<OrdersView>(){

    fun loadOrders() {
        // Retry runs the whole load again. The result is converted to a mutable list because
        // OrdersView.showOrders takes one.
        myOrdersInteractor.getMyOrdersAsync().call(message = null, onError = null, onRetry = { this.loadOrders() }, onSuccess = { orders -> runOnView(OrdersLoadedAction(orders.toMutableList())) })
    }

    fun openShop() {
        postEvent(ShopEvent())
    }

    fun openOrderDetails(orderUIModel: OrderUIModel) {
        postEvent(OrderDetailsNavigation(orderUIModel))
    }
}
