/*
 * Parcelable UI form of the code check result, holding the verified flag and the order data. Both
 * have defaults, so a default instance is unverified with an empty PaymentSuccessUIModel.
 */
package com.daltara.nisnass.checkout.payment.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel

data class CheckVerificationCodeUIModel(
    val isCodVerified: Boolean = false,
    val orderData: PaymentSuccessUIModel = PaymentSuccessUIModel(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckVerificationCodeUIModel> {
        /**
         * Reads the flag int first and the order data second, mirroring writeToParcel. Any nonzero
         * int means verified.
         */
        override fun createFromParcel(parcel: Parcel): CheckVerificationCodeUIModel {
            return CheckVerificationCodeUIModel(
                parcel.readInt() != 0,
                PaymentSuccessUIModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CheckVerificationCodeUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCodVerified) 1 else 0)
        // orderData is non-null, so it is always written with no presence marker, directly after
        // the flag.
        orderData.writeToParcel(parcel, 0)
    }

}
