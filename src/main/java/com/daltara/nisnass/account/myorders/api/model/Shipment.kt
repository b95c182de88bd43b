/*
 * Gson model for a shipment from the orders API. Every field is nullable and is left null when its
 * JSON key is missing. The tracking flag stays a raw string.
 */
package com.daltara.nisnass.account.myorders.api.model

import com.google.gson.annotations.SerializedName

data class Shipment(

        @SerializedName("is_tracking_available")
        val isTrackingAvailable: String? = null,

        @SerializedName("tracking_number")
        val trackingNumber: String? = null,

        @SerializedName("tracking_url")
        val trackingUrl: String? = null

) {

    override fun toString(): String {
        return "Shipment(isTrackingAvailable=$isTrackingAvailable, trackingNumber=$trackingNumber, trackingUrl=$trackingUrl)"
    }

}
