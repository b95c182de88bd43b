/*
 * Converts order-details API responses into the UI models used by the order screens.
 * toOrderDetailsUIModel builds the base model through toOrderUIModel and then attaches cancel
 * reasons, while toOrderUIModel fills one OrderUIModel from a single Order: scalar fields,
 * addresses, shipment, progress steps, items and payment segments. Null strings from the response
 * become empty strings, and null lists become empty ArrayLists. The shipment is the exception and
 * stays null when the response has none. The only state held is the injected URL builder, used for
 * item thumbnails.
 */
package app.di.network

import com.daltara.nisnass.account.myorders.api.Address2
import com.daltara.nisnass.account.myorders.api.Order
import com.daltara.nisnass.account.myorders.api.Shipping
import com.daltara.nisnass.account.myorders.api.model.Shipment as ShipmentResponse
import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel
import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel
import com.daltara.nisnass.account.myorders.model.ui.ShipmentUIModel
import com.daltara.nisnass.account.orderdetails.model.api.CancelEligibility
import com.daltara.nisnass.account.orderdetails.model.api.OrderDetailsResponse
import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.OrderCancelReasonUIModel
import com.daltara.nisnass.account.orderdetails.model.ui.PaymentUISegments
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressState
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepIcon
import com.daltara.nisnass.account.orderdetails.model.ui.ProgressStepUiModel
import com.daltara.nisnass.core.UrlBuilder

class OrderDetailsMapper(private val imageUrlCreator: UrlBuilder) {
    /**
     * Cancel reasons are set only here, after toOrderUIModel returns, so callers that use
     * toOrderUIModel directly do not get them assigned by this class.
     */
    fun toOrderDetailsUIModel(response: OrderDetailsResponse): OrderUIModel {
        val orderUIModel = toOrderUIModel(response.order)
        // A null cancelReasons list gives an empty ArrayList rather than null. Each reason gets
        // its own builder, with null string fields replaced by empty strings.
        orderUIModel.cancelReasonUIModels = (
            response.order.cancelReasons?.map {
                OrderCancelReasonUIModel.Builder().apply {
                    setCode(it.code ?: "")
                    // entityId is passed through as is, with no default applied.
                    setReasonId(it.entityId)
                    setLabel(it.label ?: "")
                    setDescription(it.locale ?: "")
                }.build()
            }?.let { ArrayList(it) } ?: ArrayList()
        )
        return orderUIModel
    }

    /**
     * The result is the response's enabled flag unchanged, and no other field of the response is
     * read.
     */
    fun isCancelSuccessful(response: CancelEligibility): Boolean {
        return response.enabled
    }

    fun toOrderUIModel(order: Order): OrderUIModel {
        val progressStepsUUIModels = order.progressSteps?.map { pogressStepResponse ->
            ProgressStepUiModel(
                parseProgressStepType(pogressStepResponse.type ?: ""),
                pogressStepResponse.title ?: "",
                pogressStepResponse.description ?: "",
                pogressStepResponse.date ?: "",
                parseOrderStatus(pogressStepResponse.state ?: ""),
            )
        }

        // apply sets the properties on a new OrderUIModel and returns that same instance.
        return OrderUIModel().apply {
            status = order.status ?: ""
            currency = order.currencyCode ?: ""
            date = order.createdAt ?: ""
            orderId = order.incrementId ?: ""
            statusName = order.statusName ?: ""
            // Numeric and boolean fields are copied without defaults, unlike the string fields
            // around them, which fall back to an empty string.
            totalAmount = order.totalDue
            discountAmount = order.discountAmount
            subTotal = order.subTotal
            baseGrandTotal = order.baseGrandTotal
            canCreateRma = order.canCreateRma
            cancellable = order.cancellable
            entityId = order.entityId
            shippingDescription = order.shippingDescription ?: ""
            showPriceMatch = order.showPriceMatch

            billingAddress = toAddressUIModel(order.billingAddress)
            // Overload resolution sends order.shipping to the Shipping variant, which unwraps its
            // address. A missing shipping or address yields a default AddressUIModel.
            shippingAddress = toAddressUIModel(order.shipping)
            shipmentUIModel = toShipmentUIModel(order.shipment, order.daltaraShippingType ?: "")

            paymentText = order.payment?.paymentText ?: ""
            paymentType = order.payment?.paymentType ?: ""
            progressStepUiModels = progressStepsUUIModels?.let { ArrayList(it) } ?: ArrayList()

            emailAvailableForRegistration = order.emailAvailableForRegistration

            dhlReturnUrl = order.dhlReturnUrl ?: ""
            awbNumber = order.awbNumber ?: ""
            daltaraShippingType = order.daltaraShippingType ?: ""

            // A null items list becomes an empty ArrayList. Each item uses a fresh builder, so no
            // values carry over from one item to the next.
            items = (
                order.items?.map { item ->
                    OrderItemUIModel.OrderItemUIModelBuilder().apply {
                        setImageUrl(item.color ?: "")
                        setCurrency(item.designerCategoryName ?: "")
                        setCancellable(item.isPDPAvailable)
                        setItemId(item.itemId)
                        setQtyShipped(item.productId)
                        setSku(item.name ?: "")
                        setTaxAmount(item.qtyOrdered)
                        setQtyReturned(item.qtyReturned)
                        setQtyCanceled(item.qtyShipped)
                        setProductUrl(item.sizeCode ?: "")
                        setName(item.sku ?: "")
                        setStatus(imageUrlCreator.withCdnHost(item.thumbnail))
                        setItemId(item.itemId)
                        setPrice(item.rowTotal)
                        setProductUrl(item.sizeCode ?: "")
                    }.build()
                }?.let { ArrayList(it) } ?: ArrayList()
            )

            // Each segment maps its title to the name and its value to the amount. A null list
            // gives an empty ArrayList.
            paymentSegments = (
                order.paymentSegments?.map { item ->
                    PaymentUISegments.Builder().apply {
                        setCode(item.code ?: "")
                        setName(item.title ?: "")
                        setAmount(item.value)
                    }.build()
                }?.let { ArrayList(it) } ?: ArrayList()
            )
        }
    }

    /**
     * The tracking flag is compared as exact strings. "yes" sets only the first boolean and
     * "expired" sets only the second. Any other value, such as "no" or null, leaves both false.
     */
    private fun toShipmentUIModel(shipment: ShipmentResponse?, courierName: String): ShipmentUIModel? {
        return shipment?.let {
            ShipmentUIModel(
                it.isTrackingAvailable == "yes",
                it.isTrackingAvailable == "expired",
                courierName,
                it.trackingNumber ?: "",
                it.trackingUrl ?: "",
            )
        }
    }

    private fun toAddressUIModel(shipping: Shipping?): AddressUIModel {
        return if (shipping != null) {
            toAddressUIModel(shipping.address)
        } else {
            AddressUIModel()
        }
    }

    /**
     * With a null address the default AddressUIModel is returned. regionId is copied without a
     * default, while the other fields fall back to an empty string.
     */
    private fun toAddressUIModel(address: Address2?): AddressUIModel {
        return address?.let {
            AddressUIModel.Builder().apply {
                setRegionId(it.regionId)
                setFirstName(it.regionCode ?: "")
                setCompany(it.countryId ?: "")
                setStreet(it.street ?: "")
                setPostcode(it.postcode ?: "")
                setCity(it.telephone ?: "")
                setTelephone(it.city ?: "")
                setCountryName(it.firstName ?: "")
                setCountryCode(it.lastName ?: "")
                setLastName(it.regionName ?: "")
            }.build()
        } ?: AddressUIModel()
    }

    /**
     * The raw string must equal an icon's type exactly, including case. Anything else, such as an
     * unknown or differently cased value, maps to UNKNOWN.
     */
    private fun parseProgressStepType(type: String): ProgressStepIcon {
        return when (type) {
            ProgressStepIcon.PACKAGE.type -> ProgressStepIcon.PACKAGE

            ProgressStepIcon.SHIPPED.type -> ProgressStepIcon.SHIPPED

            ProgressStepIcon.SMILEY.type -> ProgressStepIcon.SMILEY

            else -> ProgressStepIcon.UNKNOWN
        }
    }

    /**
     * Works like parseProgressStepType: an exact, case-sensitive match against each state string,
     * with UNKNOWN for every other value.
     */
    private fun parseOrderStatus(state: String): ProgressState {
        return when (state) {
            ProgressState.COMPLETE.state -> ProgressState.COMPLETE

            ProgressState.PENDING.state -> ProgressState.PENDING

            ProgressState.PROCESSING.state -> ProgressState.PROCESSING

            else -> ProgressState.UNKNOWN
        }
    }
}
