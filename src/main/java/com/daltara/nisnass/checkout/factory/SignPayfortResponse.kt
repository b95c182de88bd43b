/*
 * Holds the Gson-parsed body of the Payfort signing call. Every field is nullable, so absent JSON
 * keys leave it null until SignPayfortMapper substitutes defaults.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.base.BaseCheckoutResponse
import com.google.gson.annotations.SerializedName

data class SignPayfortResponse(
    @SerializedName("signedFields") val signedFields: Map<String, String>? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = null,
    @SerializedName("gatewayNameByKey") val gatewayNameByKey: Map<String, String>? = null,
    @SerializedName("expiryDateFormat") val expiryDateFormat: String? = null,
    @SerializedName("htmlTemplate") val htmlTemplate: String? = null,
    @SerializedName("includeSensitiveFields") val includeSensitiveFields: Boolean? = null
) : BaseCheckoutResponse()
