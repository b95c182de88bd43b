/*
 * Carries a deep link's source and raw text through a hand-written Parcelable.
 */
package com.daltara.nisnass.deeplink.navigator.model

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.data.DeepLinkSource

data class DeeplinkSourceUIModel(
    val deepLinkSource: DeepLinkSource,
    val rawDataForDeepLink: String
) : Parcelable {

    /**
     * The source is written by enum name and then the raw text, and createFromParcel reads them
     * back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkSource.name)
        parcel.writeString(rawDataForDeepLink)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DeeplinkSourceUIModel> {
        /**
         * valueOf throws if the stored name matches no DeepLinkSource constant.
         */
        override fun createFromParcel(parcel: Parcel) = DeeplinkSourceUIModel(
            DeepLinkSource.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DeeplinkSourceUIModel?> = arrayOfNulls(size)
    }
}
