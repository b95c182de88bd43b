/*
 * Gson model of one product info line: text with an optional color, a float size and a list of
 * attribute strings.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("text") var text: String? = null,
    @SerializedName("color") var color: String? = null,
    @SerializedName("size") var size: Float? = null,
    @SerializedName("attributes") var attributes: List<String>? = null
)
