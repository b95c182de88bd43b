/*
 * Mutable Parcelable model for a promo strip with thirteen string fields and optional nested timer
 * and lottie models. writeToParcel writes the strings in declaration order. Each nested model
 * follows as an int flag and then, when present, its own parcel data. The creator reads everything
 * back by position in the same order, so the field order and the two methods must stay in step.
 */
package com.daltara.nisnass.ui.views.promostrip

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.component.componentfragment.models.ui.LottieModel
import com.daltara.nisnass.component.componentfragment.models.ui.TimerModel

data class PromoStripModel(
    var id: String = "",
    var imageUrl: String = "",
    var action: String = "",
    var title: String = "",
    var offerHeading: String = "",
    var offerHeadingColor: String = "",
    var supportingLine: String = "",
    var supportingLineColor: String = "",
    var supportingLineBackground: String = "",
    var footer: String = "",
    var footerColor: String = "",
    var dropShadow: String = "",
    var appNavigationLink: String = "",
    var timerModel: TimerModel? = null,
    var lottieModel: LottieModel? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Adding or moving a field means changing this method and createFromParcel at the same
     * position, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(imageUrl)
        writeString(action)
        writeString(title)
        writeString(offerHeading)
        writeString(offerHeadingColor)
        writeString(supportingLine)
        writeString(supportingLineColor)
        writeString(supportingLineBackground)
        writeString(footer)
        writeString(footerColor)
        writeString(dropShadow)
        writeString(appNavigationLink)
        // The flag tells the reader whether nested data follows. With no timer and a lottie model
        // present, the parcel holds 0, then 1, then the lottie's fields.
        if (timerModel != null) {
            writeInt(1)
            // The nested model always gets flags 0, whatever flags this call received.
            timerModel?.writeToParcel(this, 0)
        } else writeInt(0)
        if (lottieModel != null) {
            writeInt(1)
            lottieModel?.writeToParcel(this, 0)
        } else writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = PromoStripModelCreator()
    }

    class PromoStripModelCreator : Parcelable.Creator<PromoStripModel> {
        override fun createFromParcel(source: Parcel) = with(source) {
            // The thirteen readString calls fill the first thirteen constructor parameters by
            // position, from id through appNavigationLink. Each nested model is read only when its
            // flag is nonzero.
            PromoStripModel(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                timerModel = if (readInt() != 0) TimerModel.CREATOR.createFromParcel(this) else null,
                lottieModel = if (readInt() != 0) LottieModel.CREATOR.createFromParcel(this) else null
            )
        }

        /**
         * Slots in the returned array start out null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PromoStripModel>(size)
    }

}
