/*
 * Holds a spend-threshold campaign: the current applicable total, the amount to the next
 * threshold, the list of thresholds and its display texts.
 */
package com.daltara.nisnass.cart.models

import com.google.gson.annotations.SerializedName

/**
 * Amounts are nullable Doubles kept as parsed, and the class computes nothing between
 * applicableTotal, nextThreshold and amountToReachNextThreshold.
 */
data class ThresholdCampain(
    @field:SerializedName("applicableTotal") val applicableTotal: Double? = null,
    @field:SerializedName("amountToReachNextThreshold") val amountToReachNextThreshold: Double? = null,
    @field:SerializedName("nextThreshold") val nextThreshold: Double? = null,
    @field:SerializedName("thresholds") val thresholds: List<ThresholdItem>? = null,

    @field:SerializedName("exclusionText")
    val exclusionText: String? = null,

    @field:SerializedName("statusText")
    val statusText: String? = null,

    @field:SerializedName("tabName")
    val tabName: String? = null,

    @field:SerializedName("appliedOfferAmount")
    val appliedOfferAmount: Double? = null
)
