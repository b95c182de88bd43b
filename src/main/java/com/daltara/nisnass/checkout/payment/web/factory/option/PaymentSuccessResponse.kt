/*
 * Gson shape of a payment answer; every field is nullable and defaults to null, so a mapper must
 * supply fallbacks. It also inherits step and cart from BaseCheckoutResponse, alongside its own
 * checkoutStep, and its two expiry fields belong to cash on delivery verification.
 */
package com.daltara.nisnass.checkout.payment.web.factory.option

import com.daltara.nisnass.cart.models.CartItem
import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.checkout.base.BaseCheckoutResponse
import com.google.gson.annotations.SerializedName

data class PaymentSuccessResponse(
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("guestEmail") val guestEmail: String? = null,
    @SerializedName("customerName") val customerName: String? = null,
    @SerializedName("nextSteps") val nextSteps: ArrayList<PaymentOption>? = null,
    @SerializedName("cartItems") val cartItems: List<CartItem>? = null,
    @SerializedName("codAvailable") val codAvailable: Boolean? = null,
    @SerializedName("oldCart") val oldCart: CartResponse? = null,
    @SerializedName("paymentStatus") val paymentStatus: String? = null,
    @SerializedName("checkoutStep") val checkoutStep: String? = null,
    @SerializedName("codVerificationExpiry") val codVerificationExpiry: Long? = null,
    @SerializedName("secondsForExpiry") val secondsForExpiry: Long? = null
) : BaseCheckoutResponse()
