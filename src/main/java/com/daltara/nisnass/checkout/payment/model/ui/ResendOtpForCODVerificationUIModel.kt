/*
 * Carries the resend-OTP flag for cash-on-delivery verification, along with inherited expiry
 * values, across Android parcels, with the read order mirroring the write order.
 */
package com.daltara.nisnass.checkout.payment.model.ui

import android.os.Parcel
import android.os.Parcelable

data class ResendOtpForCODVerificationUIModel  (
    var isVerificationCodeSent: Boolean = false,
) : BaseOtpForCODVerificationUIModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<ResendOtpForCODVerificationUIModel> {
        override fun createFromParcel(parcel: Parcel): ResendOtpForCODVerificationUIModel {
            // Any nonzero int restores true, matching the 1 or 0 written by writeToParcel.
            return ResendOtpForCODVerificationUIModel(
                parcel.readInt() != 0
            ).apply {
                // Inherited fields are set after construction, in the order they follow the flag
                // in the parcel; swapping these reads would mix the two longs.
                codVerificationExpiry = parcel.readLong()
                secondsForExpiry = parcel.readLong()
            }
        }

        override fun newArray(size: Int): Array<ResendOtpForCODVerificationUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must be written before the superclass data because createFromParcel reads it
        // first.
        parcel.writeInt(if (isVerificationCodeSent) 1 else 0)
        super.writeToParcel(parcel, flags)
    }
}
