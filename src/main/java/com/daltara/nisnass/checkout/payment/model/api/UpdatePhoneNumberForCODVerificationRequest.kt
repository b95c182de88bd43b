/*
 * Request body with a new phone number for cash-on-delivery verification, split into mobile prefix
 * and telephone, both non-null.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class UpdatePhoneNumberForCODVerificationRequest(
    @SerializedName("mobilePrefix")
    val mobilePrefix: String,
    @SerializedName("telephone")
    val telephone: String,
    ) : BaseRequest()
