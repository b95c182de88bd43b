/*
 * Gson model of a promotion banner whose name, id, type and country are optional and private. Only
 * its list of components is exposed, and that list starts empty when the JSON leaves it out.
 */
package com.daltara.nisnass.component.componentfragment.models.api

import com.google.gson.annotations.SerializedName

data class PromotionBanner(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("_type")
    private val type: String? = null,
    @SerializedName("country")
    private val country: String? = null,
    @SerializedName("components")
    val components: List<ComponentModel> = emptyList()
)
