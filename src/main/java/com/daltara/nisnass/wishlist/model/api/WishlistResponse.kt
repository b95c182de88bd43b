/*
 * Wishlist payload whose items list may be null, and WishlistPdpMapper treats null as an empty
 * wishlist.
 */
package com.daltara.nisnass.wishlist.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.plp.listing.dto.Product
import com.google.gson.annotations.SerializedName

data class WishlistResponse(

    @SerializedName("items")
    val items: List<Product>?
) : BaseResponse()
