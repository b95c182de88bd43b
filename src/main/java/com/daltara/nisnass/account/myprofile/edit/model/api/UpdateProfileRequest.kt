/*
 * Profile update body serialized by Gson, each private field written under its annotated JSON key.
 */
package com.daltara.nisnass.account.myprofile.edit.model.api

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * All five values are non-null strings, so callers must supply each.
 */
data class UpdateProfileRequest(
    @SerializedName("firstName")
    private val firstName: String,
    @SerializedName("lastName")
    private val lastName: String,
    @SerializedName("phoneNumberCode")
    private val phoneNumberCode: String,
    @SerializedName("phoneNumber")
    private val phoneNumber: String,
    @SerializedName("birthDate")
    private val birthDate: String
) : BaseRequest()
