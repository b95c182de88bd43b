/*
 * Holds one brand entry for an alphabetical list and lets Android pass it between components
 * through a Parcel. Equality and hashCode depend on the label and url but not on value, so entries
 * that differ only in value count as equal.
 */
package com.daltara.nisnass.brands.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalListItem
import java.util.Objects

data class BrandItemUIModel @JvmOverloads constructor(
    var textString: String = "",
    var url: String = "",
    var value: Int = 0
) : AlphabeticalListItem(textString), Parcelable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as BrandItemUIModel
        return textString == that.text && url == that.url
    }

    override fun hashCode(): Int {
        return Objects.hash(textString, url)
    }

    override fun copy(): BrandItemUIModel {
        return BrandItemUIModel()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (text, url, value) must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textString)
        parcel.writeString(url)
        parcel.writeInt(value)
    }

    class ParcelCreator : Parcelable.Creator<BrandItemUIModel?> {
        override fun createFromParcel(source: Parcel): BrandItemUIModel? {
            // Reads the fields in the order they were written, and a null string in the parcel
            // makes the !! throw.
            return BrandItemUIModel(source.readString()!!, source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<BrandItemUIModel?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandItemUIModel?> = ParcelCreator()
    }
}
