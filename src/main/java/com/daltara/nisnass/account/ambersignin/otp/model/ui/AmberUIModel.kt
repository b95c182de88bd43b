/*
 * Holds a loyalty member's display fields as strings and carries them between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the
 * same order: nine strings, then a message count followed by that many strings, then the auth
 * status string, and finally the nested account details model written by its own writeToParcel.
 * Adding, removing or reordering a field means changing both sides together, or every later value
 * is read into the wrong property.
 */
package com.daltara.nisnass.account.ambersignin.otp.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel

data class AmberUIModel(
    val amberCardNumber: String = "",
    val amberTier: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "",
    val currentPointsBalance: String = "",
    val currentPointsValue: String = "",
    val pointsToBeAwardedOnPurchase: String = "",
    val messages: ArrayList<String> = ArrayList(),
    val authStatus: String = "not-linked",
    var accountDetailsUiModel: AccountDetailsUiModel = AccountDetailsUiModel.AccountDetailsUiModelBuilder().build()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amberCardNumber)
        parcel.writeString(amberTier)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(fullName)
        parcel.writeString(currentPointsBalance)
        parcel.writeString(currentPointsValue)
        parcel.writeString(pointsToBeAwardedOnPurchase)
        // The count goes first so the reader knows how many strings to consume; for example,
        // messages ["a", "b"] are written as 2, "a", "b".
        parcel.writeInt(messages.size)
        messages.forEach { parcel.writeString(it) }
        parcel.writeString(authStatus)
        // The nested model is written inline with no type header, so the reader must call
        // AccountDetailsUiModel.CREATOR directly at this same point.
        accountDetailsUiModel.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmberUIModel> {
        override fun createFromParcel(parcel: Parcel): AmberUIModel {
            // Every property is a non-null String when written, so the !! reads hold for parcels
            // produced by writeToParcel.
            return AmberUIModel(
                amberCardNumber = parcel.readString()!!,
                amberTier = parcel.readString()!!,
                email = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                fullName = parcel.readString()!!,
                currentPointsBalance = parcel.readString()!!,
                currentPointsValue = parcel.readString()!!,
                pointsToBeAwardedOnPurchase = parcel.readString()!!,
                messages = arrayListOf<String>().apply {
                    repeat(parcel.readInt()) {
                        // Each readString still consumes one slot even if it yields null, so the
                        // fields after the list stay aligned. Only the null entry itself is
                        // dropped.
                        parcel.readString()?.let { this.add(it) }
                    }
                },
                authStatus = parcel.readString()!!,
                accountDetailsUiModel = AccountDetailsUiModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AmberUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
