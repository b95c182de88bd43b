/*
 * Gson model of a named group of rounded discount percentage options held in value.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

data class DiscountPercentRounded(
    @SerializedName("name") var name: String? = null,
    @SerializedName("value") var value: List<DiscountPercentRoundedValue>? = null
)
