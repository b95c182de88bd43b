/*
 * Parcelable text-styling model holding text, a color string, a size and free-form attribute
 * names, from which the bold and strikethrough flags are derived. writeToParcel writes the fields
 * in a fixed order, and CREATOR reads them back in that same order.
 */
package com.daltara.nisnass.pdp.model.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * UI model for a product info text with its styling
 */
data class ProductInfoUIModel(
    var text: String = "",
    var color: String = "",
    var size: Float = 0f,
    var attributes: ArrayList<String> = arrayListOf()
) : Parcelable {

    /**
     * Matches regardless of case, so an attribute of "BOLD" or "Bold" makes this true; an empty
     * list gives false.
     */
    val isBold: Boolean
        get() = attributes.any { it.equals("bold", ignoreCase = true) }

    val isStrikethrough: Boolean
        get() = attributes.any { it.equals("strikethrough", ignoreCase = true) }

    override fun describeContents(): Int = 0

    /**
     * The attribute list is written as its count followed by each string. For example, ["bold",
     * "strikethrough"] writes 2 and then the two names, and createFromParcel relies on this
     * layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
        parcel.writeFloat(size)
        parcel.writeInt(attributes.size)
        attributes.forEach { parcel.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInfoUIModel> {
            override fun createFromParcel(parcel: Parcel): ProductInfoUIModel {
                return ProductInfoUIModel(
                    text = parcel.readString()!!,
                    color = parcel.readString()!!,
                    size = parcel.readFloat(),
                    attributes = ArrayList<String>().apply {
                        val size = parcel.readInt()
                        // Reads exactly the count written before the strings; a null entry comes
                        // back as an empty string.
                        repeat(size) { add(parcel.readString() ?: "") }
                    }
                )
            }

            override fun newArray(size: Int): Array<ProductInfoUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
