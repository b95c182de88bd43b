/*
 * Describes an accepted card scheme with its name, logo, security code length, number prefixes and
 * two regex patterns, kept as plain strings and not compiled here.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class PaymentCard(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("securityCodeLength")
    var securityCodeLength: Int? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("prefixes")
    var prefixes: List<PaymentCardPrefix>? = null,

    @SerializedName("validationRegex")
    var validationRegex: String? = null,

    @SerializedName("suggestionRegex")
    var suggestionRegex: String? = null

)
