/*
 * Carries a card number, holder name and payment token id between Android components by writing
 * them to a Parcel and rebuilding an equal instance from it.
 */
package com.daltara.nisnass.account.model.ui

import android.os.Parcel
import android.os.Parcelable

data class CreditCardUIModel(val cardNumber: String = "", val name: String = "", val payfortPaymentTokenId: Int = 0) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(name)
        parcel.writeInt(payfortPaymentTokenId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardUIModel> {
            override fun createFromParcel(parcel: Parcel): CreditCardUIModel {
                // Reads must follow the order that writeToParcel writes in: two strings, then the
                // int.
                return CreditCardUIModel(parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(i: Int): Array<CreditCardUIModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
