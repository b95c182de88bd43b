/*
 * Request body that sends a chosen simple SKU and a style-color id as JSON under the keys shown.
 */
package com.daltara.nisnass.cart.models

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

open class BaseCartRequest(
    @field:SerializedName("selectedSimpleSku") private val selectedSimpleSku: String,
    @field:SerializedName("styleColorId") private val styleColorId: String
):BaseRequest() {
}
