/*
 * Holds the filter selections that are currently applied, mapped by Gson from the JSON names
 * shown. Each filter key maps to its own list of string values, and the list stays null when the
 * key is missing from the JSON.
 */
package com.daltara.nisnass.plp.region.filters

import com.google.gson.annotations.SerializedName

/**
 * discountPercentRounded is private, so code outside this class sees it only through the generated
 * equals, hashCode, toString and copy.
 */
data class AppliedFilters(
        @SerializedName(value = "categories")
        val categories: MutableList<String>? = null,
        @SerializedName(value = "rtwSizeCode")
        val rtwSizeCode: MutableList<String>? = null,
        @SerializedName(value = "designerCategoryName")
        val designerCategoryName: MutableList<String>? = null,
        @SerializedName(value = "color")
        val color: MutableList<String>? = null,
        @SerializedName(value = "minPrice")
        val minPrice: MutableList<String>? = null,
        @SerializedName(value = "shoeSizeCode")
        val shoeSizeCode: MutableList<String>? = null,
        @SerializedName(value = "discountPercentRounded")
        private val discountPercentRounded: MutableList<String>? = null
)
