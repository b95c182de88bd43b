/*
 * Parcelable contact details for the UI: display text, phone number and email, none nullable.
 */
package com.daltara.nisnass.account.help.callus.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactUsUIModel(
    val textToShow: String,
    val phoneNumber: String,
    val email: String
) : Parcelable
