/*
 * Represents one size option with a name, a key and a count kept as a string, written to a Parcel
 * in name, key, count order.
 */
package com.daltara.nisnass.plp.filters.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class SizeCodeInnerUiModel(
        var name: String = "",
        var key: String = "",
        var count: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only name and key count for equality, so ("M", "m", "3") equals ("M", "m", "7"), and such
     * entries collapse to one in a HashSet.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as SizeCodeInnerUiModel

        return (name == that.name
                        && key == that.key)
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects always give the same hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(name,key)    }

    companion object CREATOR : Parcelable.Creator<SizeCodeInnerUiModel> {
        override fun createFromParcel(parcel: Parcel): SizeCodeInnerUiModel {
            // Strings are read in the order name, key, count, and each !! expects that a non-null
            // value was written.
            return SizeCodeInnerUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SizeCodeInnerUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
