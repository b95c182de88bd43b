/*
 * Holds one selected category and writes it to a Parcel, so selections can be passed in a Bundle.
 */
package com.daltara.nisnass.plp.filters.category

import android.os.Parcel
import android.os.Parcelable

data class SelectedCategoryModel(
    val categoryId: String = "",
    val categoryName: String = "",
    val parentCategoryId: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(parentCategoryId)
    }

    companion object CREATOR : Parcelable.Creator<SelectedCategoryModel> {
        override fun createFromParcel(parcel: Parcel): SelectedCategoryModel {
            // The three fields are non-null strings when written, so these !! reads succeed on
            // parcels produced by writeToParcel.
            return SelectedCategoryModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectedCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
