/*
 * Gson-parsed reply to a verification code check. It holds whether cash on delivery is verified
 * and the order data, and any key missing from the JSON leaves its field null.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.checkout.payment.web.factory.option.PaymentSuccessResponse
import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class CheckVerificationCodeResponse(
    @SerializedName("isCodVerified")
    val isCodVerified: Boolean? = null,
    @SerializedName("orderData")
    val orderData: PaymentSuccessResponse? = null,
    ) : BaseResponse()
