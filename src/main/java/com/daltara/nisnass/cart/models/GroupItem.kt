/*
 * One entry of a promotion group: an id, a quantity and optional free-item text, all nullable.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class GroupItem(
    @field:SerializedName("quantity") val quantity: Int? = null,
    @field:SerializedName("freeText") val freeText: String? = null,
    @field:SerializedName("id") val id: String? = null
)
