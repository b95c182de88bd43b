/*
 * Immutable Gson model of a product badge: its name and value, plus font and background colors as
 * strings.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

data class ProductBadge(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("fontColor") val fontColor: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null
)
