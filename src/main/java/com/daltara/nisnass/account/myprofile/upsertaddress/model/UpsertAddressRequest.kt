package com.daltara.nisnass.account.myprofile.upsertaddress.model

import com.daltara.nisnass.core.network.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * An address of the address book to add (addressId 0) or to replace.
 */
data class UpsertAddressRequest(
    @SerializedName("addressId")
    private val addressId: Int,
    @SerializedName("firstName")
    private val firstName: String,
    @SerializedName("lastName")
    private val lastName: String,
    @SerializedName("telephone")
    private val telephone: String,
    @SerializedName("city")
    private val city: String,
    @SerializedName("regionId")
    private val regionId: Int,
    @SerializedName("street")
    private val street: String,
    @SerializedName("postcode")
    private val postcode: String,
    @SerializedName("additionalInformation")
    private val additionalInformation: String,
    @SerializedName("countryId")
    private val countryId: String?,
    @SerializedName("isDefault")
    private val isDefault: Boolean
) : BaseRequest()
