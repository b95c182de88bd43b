/*
 * Wraps a list of payment cards so the whole list can be parceled as one value. It writes the card
 * count, then each card through PaymentCardUIModel's own writer, and reads them back through that
 * class's CREATOR in the same order.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardsUIModel(
    val cards: ArrayList<PaymentCardUIModel> = arrayListOf()
) : Parcelable {
    class PaymentCardsUIModelCreator : Parcelable.Creator<PaymentCardsUIModel> {
        override fun createFromParcel(parcel: Parcel): PaymentCardsUIModel {
            return PaymentCardsUIModel(
                cards = ArrayList<PaymentCardUIModel>().apply {
                    // Reads as many cards as the leading count says. For 2 it calls the card
                    // creator twice, and each call consumes one full card record.
                    repeat(parcel.readInt()) { add(PaymentCardUIModel.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentCardsUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cards.size)
        cards.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardsUIModel> = PaymentCardsUIModelCreator()
    }
}
