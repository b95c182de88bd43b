/*
 * Gson model of one node in a category tree; children holds nested Category nodes of the same
 * shape.
 */
package com.daltara.nisnass.plp.listing.dto

import com.google.gson.annotations.SerializedName

open class Category {
    @SerializedName("categoryId")
    var categoryId: String? = null
    @SerializedName("url")
    private var url: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("level")
    private var level = 0
    @SerializedName("children")
    var children: ArrayList<Category>? = null
    @SerializedName("value")
    var value = 0
}
