/*
 * Gson request body holding a PayPal nonce; it extends no base request type.
 */
package com.daltara.nisnass.checkout.payment.model.api

import com.google.gson.annotations.SerializedName

data class PaidWithPaypalRequest(
    @SerializedName("nonce")
    var nonce: String,
)
