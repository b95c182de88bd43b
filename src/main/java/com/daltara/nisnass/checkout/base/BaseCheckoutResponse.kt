package com.daltara.nisnass.checkout.base

import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The part every checkout answer shares: the step checkout has to go to and the bag as it stands.
 */
open class BaseCheckoutResponse : BaseResponse() {

    @SerializedName("step")
    val step: String? = null

    @SerializedName("cart")
    val cart: CartResponse? = null
}
