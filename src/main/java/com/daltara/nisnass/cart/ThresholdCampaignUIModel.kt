/*
 * Holds the state of a threshold campaign for the UI: amounts, a list of threshold items and
 * display texts. writeToParcel writes three doubles, then the item count and each
 * ThresholdItemUIModel record, then three strings and a final double. createFromParcel reads in
 * that exact order, handing each item to ThresholdItemUIModel.CREATOR.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class ThresholdCampaignUIModel(
    val applicableTotal: Double = 0.0,
    val amountToReachNextThreshold: Double = 0.0,
    val nextThreshold: Double = 0.0,
    val thresholds: ArrayList<ThresholdItemUIModel> = arrayListOf(),
    val exclusionText: String = "",
    val statusText: String = "",
    val tabName: String = "",
    val appliedOfferAmount: Double = 0.0
) : Parcelable {

    class ThresholdCampaignUIModelCreator : Parcelable.Creator<ThresholdCampaignUIModel> {
        override fun createFromParcel(parcel: Parcel): ThresholdCampaignUIModel {
            return ThresholdCampaignUIModel(
                applicableTotal = parcel.readDouble(),
                amountToReachNextThreshold = parcel.readDouble(),
                nextThreshold = parcel.readDouble(),
                thresholds = ArrayList<ThresholdItemUIModel>().apply {
                    // The count read here sets the loop length. Each pass consumes one item record
                    // of two doubles, a string and three ints, so the reader reaches exclusionText
                    // correctly only if every item was read in full.
                    repeat(parcel.readInt()) {
                        add(ThresholdItemUIModel.CREATOR.createFromParcel(parcel))
                    }
                },
                exclusionText = parcel.readString()!!,
                statusText = parcel.readString()!!,
                tabName = parcel.readString()!!,
                appliedOfferAmount = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ThresholdCampaignUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(applicableTotal)
        parcel.writeDouble(amountToReachNextThreshold)
        parcel.writeDouble(nextThreshold)
        parcel.writeInt(thresholds.size)
        thresholds.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(exclusionText)
        parcel.writeString(statusText)
        parcel.writeString(tabName)
        // appliedOfferAmount comes last, after the strings, so it must also be read last. Moving
        // it beside the other doubles on only one side would shift every later read.
        parcel.writeDouble(appliedOfferAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThresholdCampaignUIModel> = ThresholdCampaignUIModelCreator()
    }
}
