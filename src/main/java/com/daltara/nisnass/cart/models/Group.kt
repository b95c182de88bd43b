/*
 * Describes one promotion group in a cart, with badges, prompt text, a category link, its items
 * and a remaining count.
 */
package com.daltara.nisnass.cart.models

import com.daltara.nisnass.plp.listing.dto.ProductBadge
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Kotlin gives a no-arg constructor and absent keys stay null,
 * isApplied included.
 */
data class Group(
    @field:SerializedName("badges") val badges: List<ProductBadge>? = null,
    @field:SerializedName("promotionCategoryURL") val promotionCategoryURL: String? = null,
    @field:SerializedName("promptButtonTitle") val promptButtonTitle: String? = null,
    @field:SerializedName("isApplied") val isApplied: Boolean? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("promptText") val promptText: String? = null,
    @field:SerializedName("items") val items: List<GroupItem>? = null,
    @field:SerializedName("remaining") val remaining: Int? = null
)
