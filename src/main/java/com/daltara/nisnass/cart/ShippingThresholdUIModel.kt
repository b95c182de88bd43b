/*
 * Carries a shipping threshold title and message for the UI and parcels them as two strings, title
 * first. createFromParcel reads them in that same order, and the empty-string defaults give an
 * instance with nothing set.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class ShippingThresholdUIModel(
    val title: String = "",
    val message: String = ""
) : Parcelable {

    class ShippingThresholdUIModelCreator : Parcelable.Creator<ShippingThresholdUIModel> {
        override fun createFromParcel(parcel: Parcel): ShippingThresholdUIModel {
            return ShippingThresholdUIModel(
                title = parcel.readString()!!,
                message = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ShippingThresholdUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Both strings are non-null, so no null is written and the !! reads hold for parcels made
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingThresholdUIModel> = ShippingThresholdUIModelCreator()
    }
}
