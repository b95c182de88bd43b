/*
 * Carries whether a discount is available and its count, and writes both to a Parcel as two ints
 * in a fixed order that createFromParcel reads back.
 */
package com.daltara.nisnass.plp.filters.models

import android.os.Parcel
import android.os.Parcelable

data class SaleUIModel(
        var discountAvailable: Boolean = false, var count: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (discountAvailable) 1 else 0)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

        companion object CREATOR : Parcelable.Creator<SaleUIModel> {
        override fun createFromParcel(parcel: Parcel): SaleUIModel {
            return SaleUIModel(
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<SaleUIModel?> {
            return arrayOfNulls(size)
        }
    }


}
