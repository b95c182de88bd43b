/*
 * Request body that carries a list of product SKUs, serialized by Gson under the key "skus".
 */
package com.daltara.nisnass.home.models.apiModels

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class FindBySkusRequest(
    @SerializedName("skus")
    val skus: List<String>
) : BaseRequest()
