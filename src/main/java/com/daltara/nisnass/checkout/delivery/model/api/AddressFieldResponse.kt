package com.daltara.nisnass.checkout.delivery.model.api

import com.google.gson.annotations.SerializedName

/**
 * One value of an address field: a city of the city field, or a calling code of the mobile prefix field.
 */
data class AddressFieldResponse(
    @SerializedName("value") val value: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("placeholder") val placeholder: String? = null,
    @SerializedName("isDefault") val isDefault: Boolean = false,
    @SerializedName("isSelected") val isSelected: Boolean = false,
    @SerializedName("minLength") val minLength: Int = 0,
    @SerializedName("maxLength") val maxLength: Int = 0,
    @SerializedName("countryName") val countryName: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("phonePrefix") val phonePrefix: String? = null,
    @SerializedName("flagUrl") val flagUrl: String? = null,
    @SerializedName("isoCode") val isoCode: String? = null
)
