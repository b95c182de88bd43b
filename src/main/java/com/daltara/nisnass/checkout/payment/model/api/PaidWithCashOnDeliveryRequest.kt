/*
 * Request body that tells the server whether cash-on-delivery verification is enabled, serialized
 * as enableCodVerification.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class PaidWithCashOnDeliveryRequest(
    @SerializedName("enableCodVerification")
    val enableCodVerification: Boolean,
) : BaseRequest()
