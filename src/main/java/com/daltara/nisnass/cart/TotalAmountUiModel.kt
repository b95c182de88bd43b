/*
 * Holds a total amount text and VAT info text for the UI and parcels both as strings, totalAmount
 * first. createFromParcel reads them back in that same order.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class TotalAmountUiModel(
    var totalAmount: String,
    var vatInfo: String
): Parcelable {

    /**
     * Returns totalAmount as stored, with no formatting, and getVatInfoString does the same for
     * vatInfo.
     */
    fun getTotalAmountString() = totalAmount

    fun getVatInfoString() = vatInfo

    class TotalAmountUiModelCreator : Parcelable.Creator<TotalAmountUiModel> {
        override fun createFromParcel(parcel: Parcel): TotalAmountUiModel {
            return TotalAmountUiModel(
                totalAmount = parcel.readString()!!,
                vatInfo = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TotalAmountUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalAmount)
        parcel.writeString(vatInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalAmountUiModel> = TotalAmountUiModelCreator()
    }
}
