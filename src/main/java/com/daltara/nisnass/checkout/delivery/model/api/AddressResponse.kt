package com.daltara.nisnass.checkout.delivery.model.api

import com.google.gson.annotations.SerializedName

/**
 * One field of the address form of the country, with its values when it is a choice.
 */
data class AddressResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("placeholder") val placeholder: String? = null,
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("maxCharacter") val maxCharacter: Int? = null,
    @SerializedName("values") val values: ArrayList<AddressFieldResponse>? = null
)
