/*
 * Describes one payment card type for the UI and passes it between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, storing the prefix list as a count followed by
 * each prefix record. createFromParcel reads them back in exactly that order, and
 * PaymentCardsUIModel nests these records the same way.
 */
package com.daltara.nisnass.cart

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardUIModel(
    var name: String = "",
    var logo: String = "",
    var securityCodeLength: Int = 0,
    var type: String = "",
    var prefixes: ArrayList<PaymentCardPrefixUIModel> = arrayListOf(),
    var validationRegex: String = "",
    var suggestionRegex: String = ""
) : Parcelable {

    class PaymentCardUIModelCreator : Parcelable.Creator<PaymentCardUIModel> {
        override fun createFromParcel(parcel: Parcel): PaymentCardUIModel {
            return PaymentCardUIModel(
                name = parcel.readString()!!,
                logo = parcel.readString()!!,
                securityCodeLength = parcel.readInt(),
                type = parcel.readString()!!,
                prefixes = ArrayList<PaymentCardPrefixUIModel>().apply {
                    // The count written before the prefixes sets how many prefix records are read.
                    // With a count of 0 the list stays empty and the next read is validationRegex.
                    repeat(parcel.readInt()) {
                        add(PaymentCardPrefixUIModel.CREATOR.createFromParcel(parcel))
                    }
                },
                validationRegex = parcel.readString()!!,
                suggestionRegex = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PaymentCardUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must mirror createFromParcel. Swapping two writes of the same type,
     * such as name and logo, would silently swap their values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeInt(securityCodeLength)
        parcel.writeString(type)
        parcel.writeInt(prefixes.size)
        prefixes.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(validationRegex)
        parcel.writeString(suggestionRegex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardUIModel> = PaymentCardUIModelCreator()
    }
}
