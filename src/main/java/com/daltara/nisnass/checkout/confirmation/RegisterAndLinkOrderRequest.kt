/*
 * Request body for registering and linking an order. Gson writes each private field under its
 * SerializedName key, and the class extends BaseRequest.
 */
package com.daltara.nisnass.checkout.confirmation

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class RegisterAndLinkOrderRequest(
    @SerializedName("firstName") private val firstName: String,
    @SerializedName("lastName") private val lastName: String,
    @SerializedName("email") private val email: String,
    @SerializedName("password") private val password: String,
    @SerializedName("orderId") private val orderId: String
) : BaseRequest()
