/*
 * Request body naming the saved address to delete, written by Gson under addressId.
 */
package com.daltara.nisnass.account.myprofile.upsertaddress.model

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

data class RemoveAddressRequest(
    @SerializedName("addressId")
    private val addressId: Int
) : BaseRequest()
