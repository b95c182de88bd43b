/*
 * A Parcelable holder of six text fields, written and read by hand so it can be passed between
 * Android components.
 */
package com.daltara.nisnass.ui.views.titleanddescriptionview

import android.os.Parcel
import android.os.Parcelable

data class TitleAndDescriptionUIModel(
    var title: String = "",
    var subtitle: String = "",
    var body: String = "",
    var link: String = "",
    var linkText: String = "",
    var key: String = ""
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the fields in a fixed order that createFromParcel must read back in exactly the same
     * order, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(body)
        parcel.writeString(link)
        parcel.writeString(linkText)
        parcel.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<TitleAndDescriptionUIModel> {
        /**
         * Each readString is asserted non-null, so a parcel with a missing or null string throws
         * instead of falling back to the empty defaults.
         */
        override fun createFromParcel(parcel: Parcel) = TitleAndDescriptionUIModel(
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            body = parcel.readString()!!,
            link = parcel.readString()!!,
            linkText = parcel.readString()!!,
            key = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TitleAndDescriptionUIModel>(size)
    }
}
