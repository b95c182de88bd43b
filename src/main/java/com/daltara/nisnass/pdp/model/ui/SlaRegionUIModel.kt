/*
 * Immutable Parcelable description of an SLA region, with an id, a code, a display name and a
 * default flag. The parcel layout is three strings followed by one int, and CREATOR must read them
 * in exactly that order.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for an SLA region
 */
data class SlaRegionUIModel(
    val id: String = "",
    val code: String = "",
    val name: String = "",
    val isDefault: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        // The flag travels as the int 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlaRegionUIModel> {
            override fun createFromParcel(parcel: Parcel): SlaRegionUIModel {
                return SlaRegionUIModel(
                    id = parcel.readString()!!,
                    code = parcel.readString()!!,
                    name = parcel.readString()!!,
                    isDefault = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SlaRegionUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
