/*
 * Holds a size code name and a count as a string, written to a Parcel as name then count. Equality
 * is narrowed to name alone.
 */
package com.daltara.nisnass.plp.filters.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class SizeCodeUiModel(
        var name: String = "",
        var count: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This replaces the data class default, so ("M", "3") equals ("M", "7") even though their
     * counts differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as SizeCodeUiModel

        return (name == that.name)
    }

    /**
     * Hashes name alone so that it agrees with equals; changing one without the other would break
     * hashed collections.
     */
    override fun hashCode(): Int {
        return Objects.hash(name)
    }

    companion object CREATOR : Parcelable.Creator<SizeCodeUiModel> {
        override fun createFromParcel(parcel: Parcel): SizeCodeUiModel {
            return SizeCodeUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SizeCodeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
