/*
 * Gson-mapped SLA payload: a nullable list of per-SKU entries plus city and preselected message
 * text, each defaulting to null.
 */
package com.daltara.nisnass.pdp.model.sla

import com.google.gson.annotations.SerializedName

data class SlaData(
    @SerializedName("items")
    val slaItems: List<SlaItem>? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("preselectedMessage")
    val preselectedMessage: String? = null
)
