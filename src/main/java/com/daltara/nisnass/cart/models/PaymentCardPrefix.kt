/*
 * Pairs a card-number prefix string with a length, both nullable and mutable.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

data class PaymentCardPrefix (

    @SerializedName("prefix")
    var prefix: String? = null,

    @SerializedName("length")
    var length:Int? = null
)
