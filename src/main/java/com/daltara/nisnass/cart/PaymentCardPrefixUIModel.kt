/*
 * Carries a card-number prefix and a length as a Parcelable value, writing the string and then the
 * int.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardPrefixUIModel(val prefix: String = "", val length: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeInt(length)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardPrefixUIModel> = PaymentCardPrefixUIModelCreator()
    }

    class PaymentCardPrefixUIModelCreator : Parcelable.Creator<PaymentCardPrefixUIModel> {
        override fun createFromParcel(parcel: Parcel): PaymentCardPrefixUIModel {
            // The prefix is read before the length, matching writeToParcel; reading them in the
            // other order would take the int's bytes as a string.
            return PaymentCardPrefixUIModel(
                prefix = parcel.readString()!!,
                length = parcel.readInt()
                )
        }

        override fun newArray(size: Int): Array<PaymentCardPrefixUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
