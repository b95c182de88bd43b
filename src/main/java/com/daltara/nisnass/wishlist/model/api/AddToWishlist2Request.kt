/*
 * Gson request body with a styleColorId and an optional sku that defaults to null.
 */
package com.daltara.nisnass.wishlist.model.api

import com.google.gson.annotations.SerializedName

data class AddToWishlist2Request(

    @SerializedName("styleColorId")
    private var styleColorId: String?,

    @SerializedName("sku")
    private var sku: String? = null
)
