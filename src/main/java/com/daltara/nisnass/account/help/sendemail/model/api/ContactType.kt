/*
 * Gson model of one contact type; its id and text are both null when absent.
 */
package com.daltara.nisnass.account.help.sendemail.model.api

import com.google.gson.annotations.SerializedName

data class ContactType(
    @SerializedName("typeId") val typeId: String? = null,
    @SerializedName("typeText") val typeText: String? = null
)
