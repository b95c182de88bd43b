/*
 * Holds the four texts shown by the address info view, each empty by default, and is Parcelable
 * through Parcelize.
 */
package com.daltara.nisnass.ui.views.addressinfo

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DeliveryAddressInfoUIModel(
        val fullName: String = "",
        val phoneNumber: String = "",
        val address: String = "",
        val deliveryDescription: String = ""
) : Parcelable
