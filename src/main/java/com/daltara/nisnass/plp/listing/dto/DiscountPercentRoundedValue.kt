/*
 * Gson model of one rounded discount option: a name, an integer value and two display strings,
 * text and appliedText.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

data class DiscountPercentRoundedValue(
    @SerializedName("name") var name: String? = null,
    @SerializedName("value") var value: Int? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("appliedText") var appliedText: String? = null
)
