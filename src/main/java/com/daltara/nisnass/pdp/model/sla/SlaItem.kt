/*
 * Gson-mapped SLA entry pairing a SKU with display text and an analytics value; absent keys stay
 * null.
 */
package com.daltara.nisnass.pdp.model.sla

import com.google.gson.annotations.SerializedName

data class SlaItem(
    @SerializedName("slaText")
    val slaText: String? = null,
    @SerializedName("slaForAnalytics")
    val slaForAnalytics: String? = null,
    @SerializedName("sku")
    val sku: String? = null
)
