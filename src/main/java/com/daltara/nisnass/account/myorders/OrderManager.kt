/*
 * Holds the cached order list shared with the orders screen, and replaces one entry in place by
 * matching its order id.
 */
package com.daltara.nisnass.account.myorders

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.core.util.CollectionUtils

class OrderManager {

    var orders: MutableList<OrderUIModel>? = null

    fun updateOrder(orderUIModel: OrderUIModel) {
        if (!CollectionUtils.isEmpty(orders)) {
            for (orderFromList in orders!!) {
                // Ids match ignoring case. Only the first match is replaced, at its original
                // index, and the break stops the loop right after the list is changed.
                if (orderFromList.orderId.equals(orderUIModel.orderId, ignoreCase = true)) {
                    val indexOfOrderFromList = orders!!.indexOf(orderFromList)
                    if (orders!!.remove(orderFromList))
                        orders!!.add(indexOfOrderFromList, orderUIModel)
                    break
                }
            }
        }
    }
}
