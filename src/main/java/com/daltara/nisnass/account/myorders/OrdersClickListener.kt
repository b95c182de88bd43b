/*
 * Callback that receives the order behind a tapped row of the orders list.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel

interface OrdersClickListener{
    fun onOrderClick(order: OrderUIModel)
}
