/*
 * Parcelable per-SKU SLA entry whose non-null strings default to empty. writeToParcel and CREATOR
 * share one field order: sku, slaText, then slaForAnalytics. SlaUIModel calls both directly to
 * pack a list of these inline.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for SLA item data for a specific SKU
 */
data class SlaItemUIModel(
    var sku: String = "",
    var slaText: String = "",
    var slaForAnalytics: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(slaText)
        parcel.writeString(slaForAnalytics)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlaItemUIModel> {
            // Reads the three strings in write order; the fields are non-null String types, so the
            // values written and read back are non-null.
            override fun createFromParcel(parcel: Parcel): SlaItemUIModel {
                return SlaItemUIModel(
                    sku = parcel.readString()!!,
                    slaText = parcel.readString()!!,
                    slaForAnalytics = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SlaItemUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
