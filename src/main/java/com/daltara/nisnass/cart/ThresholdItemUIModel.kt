/*
 * Describes one threshold step of a campaign: an offer amount, the threshold to reach, a coupon
 * and three status flags. It parcels them in a fixed order that createFromParcel mirrors, and
 * ThresholdCampaignUIModel writes and reads its lists of these through this class.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class ThresholdItemUIModel(
    val offerAmount: Double = 0.0,
    val threshold: Double = 0.0,
    val coupon: String = "",
    val isReached: Boolean = false,
    val isApplied: Boolean = false,
    val isAvailableToBeClaimed: Boolean = false
) : Parcelable {

    class ThresholdItemUIModelCreator : Parcelable.Creator<ThresholdItemUIModel> {
        override fun createFromParcel(parcel: Parcel): ThresholdItemUIModel {
            // The booleans are read from int slots, where any nonzero value reads as true.
            // writeToParcel only ever writes 1 or 0.
            return ThresholdItemUIModel(
                offerAmount = parcel.readDouble(),
                threshold = parcel.readDouble(),
                coupon = parcel.readString()!!,
                isReached = parcel.readInt() != 0,
                isApplied = parcel.readInt() != 0,
                isAvailableToBeClaimed = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ThresholdItemUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(offerAmount)
        parcel.writeDouble(threshold)
        parcel.writeString(coupon)
        // Each flag takes one int slot, true as 1 and false as 0, in isReached, isApplied,
        // isAvailableToBeClaimed order.
        parcel.writeInt(if (isReached) 1 else 0)
        parcel.writeInt(if (isApplied) 1 else 0)
        parcel.writeInt(if (isAvailableToBeClaimed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThresholdItemUIModel> = ThresholdItemUIModelCreator()
    }
}
