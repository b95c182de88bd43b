/*
 * Holds the colours, text styling, selection state and navigation targets for one tab of a tab
 * bar, and implements Parcelable by hand. Parcel values are read back by position, so
 * writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same order.
 * Adding a field means changing both.
 */
package com.daltara.nisnass.ui.views.contentfultabbar

import android.os.Parcel
import android.os.Parcelable

data class ContentfulTabbarUIModel(
    val backgroundColor: String = "",
    val borderColor: String = "",
    val textSize: Int = 16,
    val title: String = "",
    val textColor: String = "",
    val isBold: Boolean = false,
    val isSelected: Boolean = false,
    val categoryUrl: String = "",
    val appNavigationLink: String = "",
    val id: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundColor)
        dest.writeString(borderColor)
        dest.writeInt(textSize)
        dest.writeString(title)
        dest.writeString(textColor)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back with != 0.
        dest.writeInt(if (isBold) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(categoryUrl)
        dest.writeString(appNavigationLink)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentfulTabbarUIModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ContentfulTabbarUIModel> {
        /**
         * The arguments go into the constructor by position, so their order must match both the
         * parameter list and writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = ContentfulTabbarUIModel(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ContentfulTabbarUIModel?> = arrayOfNulls(size)
    }
}
