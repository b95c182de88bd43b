/*
 * Screen contract for the orders list. The fragment sends updateOrders down the same display path
 * as showOrders.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.base.BaseView

interface OrdersView : BaseView{
    fun showOrders(orders: MutableList<OrderUIModel>?)
    fun updateOrders(orders: MutableList<OrderUIModel>?)
}
