package com.daltara.nisnass.checkout.payment.web.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the payment page hands to the gateway page: the signed gateway fields and, for a new card,
 * the card details. A saved card ([isPayFort]) is paid with its token only.
 */
@Parcelize
data class PaymentInformationUIModel(
    val isPayFort: Boolean,
    val nameOnCard: String = "",
    val cardType: String = "",
    val cardNumber: String = "",
    val expiryDate: String = "",
    val expiryYear: String = "",
    val expiryMonth: String = "",
    val cvn: String = "",
    val needsToBeSaved: Boolean = false,
    val signPayfortModel: SignPayfortModel? = null
) : Parcelable
