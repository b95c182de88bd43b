/*
 * Reply after the verification phone number is changed. It holds the order data plus the same two
 * expiry fields as the resend reply, each null when absent. Unlike that reply, it extends
 * BaseCheckoutResponse.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.checkout.base.BaseCheckoutResponse
import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentSuccessResponse
import com.google.gson.annotations.SerializedName

data class UpdatePhoneNumberForCODVerificationResponse(
    @SerializedName("orderData")
    val orderData: PaymentSuccessResponse? = null,
    @SerializedName("codVerificationExpiry")
    val codVerificationExpiry: Long? = null,
    @SerializedName("secondsForExpiry")
    val secondsForExpiry: Long? = null
) : BaseCheckoutResponse()
