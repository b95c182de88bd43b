/*
 * Customer profile response, filled by Gson from JSON and extending BaseResponse. All properties
 * are private, so callers read the name, email, birth date, phone parts and the two address lists
 * only through the getter functions at the end.
 */
package com.daltara.nisnass.account.myprofile.customer

import com.daltara.nisnass.account.myorders.api.OrderAddress
import com.daltara.nisnass.checkout.delivery.model.api.AddressResponse
import com.daltara.nisnass.core.network.BaseResponse
import com.google.gson.annotations.SerializedName

class CustomerProfile : BaseResponse() {
    /**
     * The annotation, not the property name, sets the JSON key, so renaming a property still
     * parses the same key. Gson writes these fields by reflection, and a key missing from the JSON
     * leaves the initializer's 0 or null.
     */
    @SerializedName("customerId")
    private val customerId: Int = 0

    @SerializedName("customerGroupId")
    private val customerGroupId: Int = 0

    @SerializedName("createdAt")
    private val createdAt: String? = null

    @SerializedName("birthDate")
    private val birthDate: String? = null

    @SerializedName("updatedAt")
    private val updatedAt: String? = null

    @SerializedName("email")
    private val email: String? = null

    @SerializedName("gender")
    private val gender: Int = 0

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("firstName")
    private val firstName: String? = null

    @SerializedName("lastName")
    private val lastName: String? = null

    @SerializedName("storeId")
    private val storeId: Int = 0

    @SerializedName("websiteId")
    private val websiteId: Int = 0

    @SerializedName("addresses")
    private val addresses: List<OrderAddress>? = null

    @SerializedName("parentalStatus")
    private val parentalStatus: String? = null

    @SerializedName("amberTier")
    private val amberTier: String? = null

    @SerializedName("amberCardNumber")
    private val amberCardNumber: String? = null

    @SerializedName("phoneNumberCode")
    private val phoneNumberCode: String? = null

    @SerializedName("phoneNumber")
    private val phoneNumber: String? = null

    @SerializedName("salesforceBrandName")
    private val salesforceBrandName: String? = null

    @SerializedName("countriesInStore")
    private val countriesInStore: List<Any>? = null

    @SerializedName("addressFields")
    private val addressFields: List<AddressResponse>? = null

    /**
     * Returns the addressFields list of AddressResponse, not the addresses list; getAddresses
     * returns the OrderAddress entries instead.
     */
    fun getAddress(): List<AddressResponse>? {
        return addressFields
    }

    fun getAddresses(): List<OrderAddress>? {
        return addresses
    }

    fun getBirthDate(): String? {
        return birthDate
    }
    fun getEmail(): String? {
        return email
    }

    fun getFirstName(): String? {
        return firstName
    }

    fun getLastName(): String? {
        return lastName
    }

    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    /**
     * The dialing code is kept apart from phoneNumber, and neither getter joins the two.
     */
    fun getPhoneNumberCode(): String? {
        return phoneNumberCode
    }
}
