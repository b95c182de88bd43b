/*
 * Parcelable holder for the two cash-on-delivery expiry values, both defaulting to 0. It is open
 * so that subclasses can inherit the fields.
 */
package com.daltara.nisnass.checkout.payment.model.ui

import android.os.Parcel
import android.os.Parcelable

open class BaseOtpForCODVerificationUIModel(
    var codVerificationExpiry: Long = 0,
    var secondsForExpiry: Long = 0,
) : Parcelable {

    // Parcelable methods
    override fun describeContents(): Int = 0

    /**
     * Writes both longs in declaration order, and createFromParcel reads them back in that same
     * order. Reordering either side would silently swap expiry and seconds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(codVerificationExpiry)
        parcel.writeLong(secondsForExpiry)
    }

    companion object CREATOR : Parcelable.Creator<BaseOtpForCODVerificationUIModel> {
        override fun createFromParcel(parcel: Parcel): BaseOtpForCODVerificationUIModel {
            return BaseOtpForCODVerificationUIModel(
                parcel.readLong(),
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<BaseOtpForCODVerificationUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
