/*
 * Gson-parsed PayPal setup reply carrying a client token and the amount due in USD. Either field
 * is null when the JSON omits it.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.checkout.base.BaseCheckoutResponse
import com.google.gson.annotations.SerializedName

data class PaymentPaypalTokenResponse(
    @SerializedName("clientToken")
    var clientToken: String? = null,
    @SerializedName("totalDueInUSD")
    var totalDueInUSD: Double? = null,
) : BaseCheckoutResponse()
