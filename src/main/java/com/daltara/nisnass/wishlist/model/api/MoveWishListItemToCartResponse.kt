/*
 * Response to the move-to-cart call, holding both the updated cart and the updated wishlist, which
 * MoveToCartContinuation maps separately.
 */
package com.daltara.nisnass.wishlist.model.api

import com.daltara.nisnass.cart.models.CartResponse
import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class MoveWishListItemToCartResponse(
    @SerializedName("cart")
    val cartResponse: CartResponse,
    @SerializedName("wishList")
    val wishListResponse: WishlistResponse
) : BaseResponse()
