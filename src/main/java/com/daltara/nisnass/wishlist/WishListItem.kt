/*
 * A wishlist entry keyed by style color id or SKU.
 */
package com.daltara.nisnass.wishlist

data class WishListItem(
    val styleColorId: String? = null,
    val sku: String? = null,
    val isSizeless: Boolean = false
)
