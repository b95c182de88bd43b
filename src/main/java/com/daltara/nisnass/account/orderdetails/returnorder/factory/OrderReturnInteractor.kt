/*
 * Loads the return form for an order and submits the chosen return items, each as a Deferred run
 * in the scope from CoroutineScopeHolder. fetchOrderReturnForm awaits the API form and hands it to
 * OrderReturnMapper. submitReturnItems turns the selection map into ReturnOrderItem objects, posts
 * them as one ReturnOrderRequest and maps the reply to a status string. It reads its option values
 * from the ReturnOrderUIModel passed back in.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.factory

import com.daltara.nisnass.account.orderdetails.returnorder.model.api.ReturnOrderItem
import com.daltara.nisnass.account.orderdetails.returnorder.model.api.ReturnOrderRequest
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.AttributeUIOption
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderRequestUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class OrderReturnInteractor(
    private val nisnassAPI: NisnassApiService,
    private val orderReturnMapper: OrderReturnMapper
) : CoroutineScopeHolder() {

    fun fetchOrderReturnForm(orderId: String): Deferred<ReturnOrderUIModel> = async {
        val form = nisnassAPI.getOrderReturnFormAsync(orderId).await()
        return@async orderReturnMapper.mapOrderReturn(form)
    }

    fun submitReturnItems(
        incrementId: String,
        orderId: String,
        map: Map<Int, ReturnOrderRequestUIModel>,
        order: ReturnOrderUIModel
    ): Deferred<String> = async {

        // Only the map's values are used and the keys play no part; an empty map still sends a
        // request, with an empty item list.
        val returnItems: ArrayList<ReturnOrderItem> = ArrayList(map.values.size)
        map.values.forEach { returnItem ->
            this.run {
                ReturnOrderItem.ReturnOrderItemBuilder().apply {
                    // Option values are looked up by position in the form's option lists, so the
                    // order those lists were mapped in matters; a position past the end of a list
                    // throws.
                    withCondition((order.condition.options[returnItem.quantity + 1] as AttributeUIOption).value)
                    withReason((order.reason.options[returnItem.orderItemId + 1] as AttributeUIOption).value)
                    withComment(returnItem.comment)
                    withEntityId(returnItem.entityId)
                    withQtyRequested(returnItem.entityId)
                    withOrderItemId(returnItem.orderId)
                }.also { x -> returnItems.add(x.build()) }
            }

        }
        val status = nisnassAPI.returnItemsAsync(
            ReturnOrderRequest(
                incrementId,
                orderId,
                returnItems
            )
        ).await()
        return@async orderReturnMapper.mapStatus(status)
    }
}
