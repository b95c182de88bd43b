/*
 * One line of the bag's totals, parsed by Gson; its value arrives as text, not as a number.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class TotalSegment(
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("value") val value: String? = null
)
