/*
 * Holds one region as Gson reads it from the JSON keys id, code, name and isDefault; every field
 * is nullable, so a key that is absent leaves its field null.
 */
package com.daltara.nisnass.plp.listing.dto

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class Region(
        @SerializedName(value = "id")
        val id: String? = null,
        @SerializedName(value = "code")
        val code: String? = null,
        @SerializedName(value = "name")
        val name: String? = null,
        @SerializedName(value = "isDefault")
        val isDefault: Boolean? = null
) : BaseResponse()
