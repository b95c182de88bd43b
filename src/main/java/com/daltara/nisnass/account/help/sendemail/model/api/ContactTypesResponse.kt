/*
 * Gson reply carrying the contact-type list from JSON "data", null if absent, on top of
 * BaseResponse.
 */
package com.daltara.nisnass.account.help.sendemail.model.api

import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ContactTypesResponse(
    @SerializedName("data") val data: ArrayList<ContactType>? = null
) : BaseResponse()
