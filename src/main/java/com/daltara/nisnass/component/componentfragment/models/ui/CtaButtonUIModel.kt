/*
 * Carries a call-to-action button's text, action, navigation link and three color strings, and
 * lets it be passed through Android parcels. writeToParcel writes the six strings in declaration
 * order, and CREATOR reads them back in that same order, so the two lists must change together.
 */
package com.daltara.nisnass.component.componentfragment.models.ui

import android.os.Parcel
import android.os.Parcelable

data class CtaButtonUIModel(
    val buttonText: String = "",
    val action: String = "",
    val appNavigationLink: String = "",
    val textColor: String = "",
    val backgroundColor: String = "",
    val borderColor: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CtaButtonUIModel> {
            override fun createFromParcel(parcel: Parcel): CtaButtonUIModel {
                // Each readString is forced non-null with !!, so a parcel with a null string in
                // any of the six positions throws instead of building a model.
                return CtaButtonUIModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CtaButtonUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buttonText)
        dest.writeString(action)
        dest.writeString(appNavigationLink)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
        dest.writeString(borderColor)
    }
}
