package com.daltara.nisnass.addtobag

import android.os.Parcel
import android.os.Parcelable
import java.math.BigInteger

data class OptionsUIModel
/**
 *
 * @param optionId The underlying option id
 * @param label The user facing text of the option
 * @param relatedSkus Related SKU IDs
 * @param imageUrl The color image if the option is a color
 * @param colorCode The HEX color code if the option is a color
 * @param isInStock If the option is available for selection
 * @param isSelected If the option is selected
 * @param type The type of the option (color or size)
 * @param selectable If false, the custom implementation may disable any
 * event callback handling
 */
    (
        val optionId: BigInteger = BigInteger.ZERO,
        val label: String = "",
        val relatedSkus: List<String> = listOf(),
        val imageUrl: String = "",
        val colorCode: String = "",
        var isInStock: Boolean = false,
        var isSelected: Boolean = false,
        val type: String = "",
        val selectable: Boolean = true
    ) : Parcelable {

    // Field order here is the parcel format. createFromParcel must read in exactly this order, or
    // values shift into the wrong properties.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // optionId goes through Java serialization, so the reader casts it back to BigInteger.
        parcel.writeSerializable(optionId)
        parcel.writeString(label)
        parcel.writeStringList(relatedSkus)
        parcel.writeString(imageUrl)
        parcel.writeString(colorCode)
        // Booleans are written as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (isInStock) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(if (selectable) 1 else 0)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsUIModel> = object : Parcelable.Creator<OptionsUIModel> {
            override fun createFromParcel(`in`: Parcel) = OptionsUIModel(
                `in`.readSerializable() as BigInteger,
                `in`.readString(),
                `in`.createStringArrayList(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readInt() != 0
            )
            // Entries start as null until the caller fills them.
            override fun newArray(size: Int) = arrayOfNulls<OptionsUIModel>(size)
        }
    }
}
