/*
 * Title and message for the free-shipping threshold, both nullable display strings.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class ShippingThreshold(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("message") val message: String? = null
)
