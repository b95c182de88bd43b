/*
 * Parcelable bag of a product's analytics attributes. writeToParcel writes the five strings in
 * declaration order, and CREATOR reads them back in that order. The properties are non-null
 * strings, so every written value is non-null and reading it back with !! holds.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for the product's analytics attributes
 */
data class AnalyticsModel(
    var designer: String = "",
    var className: String = "",
    var subClass: String = "",
    var productClass: String = "",
    var department: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in createFromParcel; swapping two fields would silently
     * exchange their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(designer)
        parcel.writeString(className)
        parcel.writeString(subClass)
        parcel.writeString(productClass)
        parcel.writeString(department)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsModel> {
            override fun createFromParcel(parcel: Parcel): AnalyticsModel {
                return AnalyticsModel(
                    designer = parcel.readString()!!,
                    className = parcel.readString()!!,
                    subClass = parcel.readString()!!,
                    productClass = parcel.readString()!!,
                    department = parcel.readString()!!
                )
            }

            // Filled with nulls, as the Parcelable array contract expects.
            override fun newArray(size: Int): Array<AnalyticsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
