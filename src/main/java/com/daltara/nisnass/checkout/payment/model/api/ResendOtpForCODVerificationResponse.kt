/*
 * Reply to a request to resend the cash-on-delivery code. It holds whether a new code was sent and
 * two expiry values, and each field is null when the JSON omits it.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class ResendOtpForCODVerificationResponse(
    @SerializedName("isVerificationCodeSent")
    val isVerificationCodeSent: Boolean? = null,

    @SerializedName("codVerificationExpiry")
    val codVerificationExpiry: Long? = null,

    @SerializedName("secondsForExpiry")
    val secondsForExpiry: Long? = null,
) : BaseResponse()
