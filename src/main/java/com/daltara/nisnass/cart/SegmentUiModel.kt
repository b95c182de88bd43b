/*
 * Holds a code, name and value for the UI and parcels them as three strings in code, name, value
 * order, which createFromParcel reads back in the same order.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class SegmentUiModel(
    var code: String,
    var name: String,
    var value: String
) : Parcelable {

    /**
     * Returns code as stored, with no formatting, and getValueString does the same for value.
     */
    fun getCodeString() = code

    fun getValueString() = value

    class SegmentUiModelCreator : Parcelable.Creator<SegmentUiModel> {
        override fun createFromParcel(parcel: Parcel): SegmentUiModel {
            // The !! reads hold for parcels written by writeToParcel, since the properties are
            // non-null and are never written as null.
            return SegmentUiModel(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                value = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SegmentUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentUiModel> = SegmentUiModelCreator()
    }
}
