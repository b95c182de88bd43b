/*
 * Converts API responses for the order-return screen into UI models. mapOrderReturn copies order
 * header fields into a ReturnOrderUIModel and builds one OrderItemUIModel per order item. It then
 * attaches condition and reason pickers made by mapConditions and mapReasons, which share
 * toAttributeOptions for their option lists. mapStatus passes the return reply's status string
 * through unchanged.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.factory

import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.orderdetails.model.api.AttributeCondition
import com.daltara.nisnass.account.orderdetails.model.api.AttributeOption
import com.daltara.nisnass.account.orderdetails.model.api.CancelReasonAttribute
import com.daltara.nisnass.account.orderdetails.model.api.OrderAttributesResponse
import com.daltara.nisnass.account.orderdetails.returnorder.model.api.ReturnOrderResponse
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.AttributeUIOption
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.ReturnOrderUIModel
import com.daltara.nisnass.account.orderdetails.returnorder.model.ui.SelectableUIModel
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.ValidationHelper

/**
 * imageUrlCreator supplies the CDN host for item thumbnails.
 */
class OrderReturnMapper(private var imageUrlCreator: UrlBuilder) :
    ValidationHelper() {

    fun mapStatus(response: ReturnOrderResponse): String {
        return response.status
    }

    fun mapOrderReturn(response: OrderAttributesResponse): ReturnOrderUIModel {

        val order = response.order
        val returnOrderUIModel = ReturnOrderUIModel().apply {
            setIndex(order.entityId)
            note = order.incrementId
            setTotalItems(order.storeId)
        }
        val attributes = response.attributes
        val orderItems = ArrayList<OrderItemUIModel>()
        // With no items, the model still gets an empty orderItems list rather than null.
        if (!isListEmpty(order.items)) {
            for (item in order.items) {
                val orderItemUIModel = OrderItemUIModel.OrderItemUIModelBuilder().apply {
                    setImageUrl(item.color)
                    setCurrency(item.designerCategoryName)
                    setCancellable(item.isPDPAvailable)
                    setItemId(item.itemId)
                    setQtyShipped(item.itemId)
                    setSku(item.name)
                    setTaxAmount(item.qtyOrdered)
                    setQtyReturned(item.qtyReturned)
                    setQtyCanceled(item.qtyShipped)
                    setProductUrl(item.sizeCode)
                    setName(item.sku)
                    // The thumbnail is the only value that goes through the URL builder; every
                    // other setter gets the raw API field.
                    setStatus(imageUrlCreator.withCdnHost(item.thumbnail))
                    setItemId(item.itemId)
                    setPrice(item.rowTotal)
                    setProductUrl(item.sizeCode)
                }
                orderItems.add(orderItemUIModel.build())
            }
        }
        // Conditions and reasons are mapped after the items; a missing attribute yields a default
        // SelectableUIModel rather than null.
        returnOrderUIModel.orderItems = orderItems
        returnOrderUIModel.condition = mapConditions(attributes.conditions)
        returnOrderUIModel.reason = mapReasons(attributes.reasons)
        return returnOrderUIModel
    }

    /**
     * Builds the reason picker: the store label becomes the title, required sets selected, visible
     * sets enabled, and the options follow in API order.
     */
    private fun mapReasons(attribute: CancelReasonAttribute?): SelectableUIModel {
        if (attribute == null) {
            return SelectableUIModel()
        }
        val item = SelectableUIModel.SelectableUIModelBuilder().apply {
            withTitle(attribute.storeLabel)
            withSelected(attribute.required)
            withEnabled(attribute.visible)

        }.build()
        item.options = toAttributeOptions(attribute.options)
        return item
    }

    /**
     * Same shape as mapReasons but for the condition attribute; null gives an empty default
     * SelectableUIModel.
     */
    private fun mapConditions(attribute: AttributeCondition?): SelectableUIModel {
        if (attribute == null) {
            return SelectableUIModel()
        }
        val item = SelectableUIModel.SelectableUIModelBuilder().apply {
            withTitle(attribute.storeLabel)
            withSelected(attribute.required)
            withEnabled(attribute.visible)

        }.build()
        item.options = toAttributeOptions(attribute.options)
        return item
    }

    /**
     * Keeps the options in the API's order, which matters because OrderReturnInteractor picks
     * submitted values by list position; an empty input yields a fresh empty list.
     */
    private fun toAttributeOptions(list: List<AttributeOption>): List<AttributeUIOption> =
        if (!isListEmpty(list)) {
            list.map {
                AttributeUIOption.AttributeUIOptionBuilder().apply {
                    withLabel(it.label)
                    withValue(it.value)
                }.build()
            }
        } else {
            arrayListOf()
        }


}
