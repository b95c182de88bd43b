/*
 * Gson request body carrying the required selectedSimpleSku, extending BaseRequest.
 */
package com.daltara.nisnass.wishlist.model.api

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class AddToWishlistRequest(

    @SerializedName("selectedSimpleSku")
    private var selectedSimpleSku: String
) : BaseRequest()
