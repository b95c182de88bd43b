/*
 * Gson reply to a contact-us request, adding an optional "message" string to BaseResponse.
 */
package com.daltara.nisnass.account.help.sendemail.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class ContactUsResponse(
    @SerializedName("message") val message: String? = null
) : BaseResponse()
