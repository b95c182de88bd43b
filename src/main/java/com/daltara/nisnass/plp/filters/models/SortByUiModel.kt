/*
 * Describes one sort option by a fixed name and value plus a selected flag that can be changed. It
 * is written to a Parcel as two strings, then an int.
 */
package com.daltara.nisnass.plp.filters.models

import android.os.Parcel
import android.os.Parcelable

data class SortByUiModel(
        val name: String,
        val value: String,
        var selected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        // selected is sent as 1 or 0, and createFromParcel turns it back into a Boolean by
        // comparing the int with 0.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortByUiModel> {
        override fun createFromParcel(parcel: Parcel): SortByUiModel {
            return SortByUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SortByUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
