/*
 * A parcelable discount group made of a name and a list of DiscountPercentValueUiModel entries.
 * writeToParcel writes the name, then the list size, then each entry through the entry's own
 * writeToParcel, and CREATOR reads them back in that same order, so both sides must change
 * together. Equality and hashing use the name and the list, and so depend on how the entries
 * define equality.
 */
package com.daltara.nisnass.plp.models.uimodels

import android.os.Parcel
import android.os.Parcelable

class DiscountPercentUiModel(
        var name: String = "",
        var value: ArrayList<DiscountPercentValueUiModel> = ArrayList<DiscountPercentValueUiModel>()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        // The count lets createFromParcel know how many entries follow: two entries write 2, then
        // two entry records.
        writeInt(value.size)
        value.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscountPercentUiModel) return false

        if (name != other.name) return false
        // List equality compares entries in order using their equals, which ignores value, so
        // groups that differ only in entry values compare equal.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals checks, so equal groups hash alike.
        return 31 * name.hashCode() + value.hashCode()
    }

    override fun toString(): String {
        return "DiscountPercentUiModel(name=$name, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountPercentUiModel> = object : Parcelable.Creator<DiscountPercentUiModel> {
            override fun createFromParcel(source: Parcel) = with(source) {
                DiscountPercentUiModel(
                        readString(),
                        readInt().let { size ->
                            ArrayList<DiscountPercentValueUiModel>(size).also {
                                for (i in 0 until size) {
                                    it.add(DiscountPercentValueUiModel.CREATOR.createFromParcel(source))
                                }
                            }
                        })
            }

            override fun newArray(size: Int): Array<DiscountPercentUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
