/*
 * Password update result; its one field reads the JSON "success" key and defaults to false.
 */
package com.daltara.nisnass.account.myprofile.edit.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class UpdatePasswordResponse(
    @SerializedName("success")
    var isSuccess: Boolean = false
) : BaseResponse()
