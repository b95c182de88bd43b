/*
 * Holds one tab's display data and category link, and turns it into a Parcel and back so Android
 * components that need a Parcelable can pass it along. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order.
 */
package com.daltara.nisnass.ui.views.nisnasstablayout

import android.os.Parcel
import android.os.Parcelable

data class NisnassTabUIModel(
    var name: String = "",
    var categoryId: Int = 0,
    var categoryUrl: String = "",
    val appNavigationLink: String = "",
    var isSelected: Boolean = false,
    val contentfulId: String = "",
    val textColor: String = "",
    val textSize: Int = 0,
    val backgroundColor: String = "",
    val isBold: Boolean = false
) : Parcelable {

    /**
     * Prefers the numeric categoryId and falls back to contentfulId only when categoryId is 0, so
     * the result is either an Int or a String.
     */
    val identifier: Any
        get() = if (categoryId != 0) categoryId else contentfulId

    /**
     * Zero counts as having no category, so two tabs whose categoryId is 0 never match, even when
     * their contentfulId values are equal.
     */
    fun isSameCategory(other: NisnassTabUIModel) = categoryId != 0 && other.categoryId != 0 && categoryId == other.categoryId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryUrl)
        parcel.writeString(appNavigationLink)
        // Booleans are written as the ints 1 or 0 and read back with != 0.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(contentfulId)
        parcel.writeString(textColor)
        parcel.writeInt(textSize)
        parcel.writeString(backgroundColor)
        parcel.writeInt(if (isBold) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NisnassTabUIModel> {
        override fun createFromParcel(parcel: Parcel): NisnassTabUIModel {
            // Fields are read in exactly the order writeToParcel wrote them. The !! calls rely on
            // every string having been written, which holds because all String fields are
            // non-null.
            return NisnassTabUIModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NisnassTabUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
