/*
 * Gson body for updating a wishlist item, with a nullable sku and a non-null styleColorId.
 */
package com.daltara.nisnass.wishlist.model.api

import com.google.gson.annotations.SerializedName

data class UpdateWishListItemRequest(

    @SerializedName("sku")
    private var sku: String? = null,

    @SerializedName("styleColorId")
    private var styleColorId: String = ""
)
