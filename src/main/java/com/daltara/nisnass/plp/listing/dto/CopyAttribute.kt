/*
 * Gson model of one attribute in a product's copy: a key and value with an optional name, link and
 * link text, all nullable strings.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

class CopyAttribute {
    @SerializedName("key")
    var key: String? = null
    @SerializedName("value")
    var value: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("link")
    var link: String? = null
    @SerializedName("linkText")
    var linkText: String? = null
}
