/*
 * Parcelable value for a promo prompt: a category URL, prompt text, a button title and a remaining
 * count, each with an empty or zero default.
 */
package com.daltara.nisnass.ui.views.promoplaceholder

import android.os.Parcel
import android.os.Parcelable

data class PromoPlaceholderUIModel(val categoryUrl: String = "",
                                   val promptText: String = "",
                                   val promptButtonTitle: String = "",
                                   val remaining: Int = 0) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes three strings and then one int. createFromParcel reads them back in this exact order,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(categoryUrl)
        writeString(promptText)
        writeString(promptButtonTitle)
        writeInt(remaining)
    }

    companion object {
        @JvmField
        val CREATOR = PromoPlaceholderUIModelCreator()
    }

    class PromoPlaceholderUIModelCreator : Parcelable.Creator<PromoPlaceholderUIModel> {
        /**
         * Reads are positional, so the first readString fills categoryUrl, the second promptText
         * and the third promptButtonTitle.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            PromoPlaceholderUIModel(
                    readString(),
                    readString(),
                    readString(),
                    readInt()
            )
        }

        /**
         * Slots in the returned array start out null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PromoPlaceholderUIModel>(size)
    }
}
