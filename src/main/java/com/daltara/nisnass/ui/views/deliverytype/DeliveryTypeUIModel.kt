/*
 * Holds the display state of a delivery-type view and makes it Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel must handle the eleven fields in the same order, because a parcel
 * is read back by position. isEmptyState is derived from four of the fields and is not written to
 * the parcel.
 */
package com.daltara.nisnass.ui.views.deliverytype

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTypeUIModel(
    val description: String = "",
    val title: String = "",
    val dropdownLabel: String = "",
    val cities: List<String> = emptyList(),
    val loading: Boolean = false,
    val isExpress: Boolean = false,
    val errorShown: Boolean = false,
    val detailsUrl: String = "",
    val warningText: String = "",
    val preselectedText: String = "",
    val regionsValueForNoCityPicker: String = ""
) : Parcelable {

    /**
     * True only when nothing is loading, no error is shown, and both description and title are
     * empty. A default-constructed instance is empty; one with loading = true is not.
     */
    val isEmptyState: Boolean
        get() = !loading && !errorShown && description.isEmpty() && title.isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(dropdownLabel)
        parcel.writeStringList(cities)
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (loading) 1 else 0)
        parcel.writeInt(if (isExpress) 1 else 0)
        parcel.writeInt(if (errorShown) 1 else 0)
        parcel.writeString(detailsUrl)
        parcel.writeString(warningText)
        parcel.writeString(preselectedText)
        parcel.writeString(regionsValueForNoCityPicker)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTypeUIModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryTypeUIModel {
            // Arguments follow constructor order, matching the write order. The !! assertions
            // throw NullPointerException if a null string or list is read.
            return DeliveryTypeUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Creator contract: returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DeliveryTypeUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
