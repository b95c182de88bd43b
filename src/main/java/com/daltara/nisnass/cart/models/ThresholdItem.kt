/*
 * Gson model whose six fields each bind to the same-named JSON key; every field is nullable and
 * defaults to null, so a missing key leaves it null.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class ThresholdItem(

    @SerializedName("offerAmount")
    val offerAmount: Double? = null,

    @SerializedName("threshold")
    val threshold: Double? = null,

    @SerializedName("coupon")
    val coupon: String? = null,

    @SerializedName("isReached")
    val isReached: Boolean? = null,

    @SerializedName("isApplied")
    val isApplied: Boolean? = null,

    @SerializedName("isAvailableToBeClaimed")
    val isAvailableToBeClaimed: Boolean? = null
)
