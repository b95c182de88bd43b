package com.daltara.nisnass.checkout.delivery.model.api

import com.daltara.nisnass.account.myorders.api.OrderAddress
import com.daltara.nisnass.checkout.base.BaseCheckoutResponse
import com.google.gson.annotations.SerializedName

/**
 * The delivery page: the saved addresses of the customer and the address form of the country,
 * with the checkout step and the bag.
 */
data class AddressFieldsResponse(
    @SerializedName("addresses") val addresses: ArrayList<OrderAddress>? = null,
    @SerializedName("addressFields") val addressFields: ArrayList<AddressResponse>? = null
) : BaseCheckoutResponse()
