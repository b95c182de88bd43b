/*
 * Answer to removing an address; isSuccess stays false unless the success field says true.
 */
package com.daltara.nisnass.account.myprofile.upsertaddress.model

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class RemoveAddressResponse(
    @SerializedName("success")
    var isSuccess: Boolean = false
) : BaseResponse()
