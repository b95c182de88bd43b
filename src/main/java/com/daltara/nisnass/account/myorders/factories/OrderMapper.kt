/*
 * Converts an orders API response into UI models, one per item, keeping the items' order.
 */
package com.daltara.nisnass.account.myorders.factories

import com.daltara.nisnass.account.myorders.api.OrdersResponse
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel

class OrderMapper {

    fun mapResponse(response: OrdersResponse): List<OrderUIModel> {
        val list = mutableListOf<OrderUIModel>()
        response.items.forEach {
            // Each item gets its own new model, so an empty item list returns an empty list.
            OrderUIModel().apply {
                status = it.status
                date = it.createdAt
                orderId = it.incrementId
                statusName = it.statusName
                list.add(this)
            }
        }
        return list
    }
}
