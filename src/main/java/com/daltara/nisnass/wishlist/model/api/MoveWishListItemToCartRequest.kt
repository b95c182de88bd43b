/*
 * Gson body whose only field is sku, filled by MoveToCartContinuation.
 */
package com.daltara.nisnass.wishlist.model.api

import com.google.gson.annotations.SerializedName

data class MoveWishListItemToCartRequest(
    @SerializedName("sku")
    private var sku: String = ""
)
