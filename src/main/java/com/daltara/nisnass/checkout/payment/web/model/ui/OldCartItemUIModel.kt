package com.daltara.nisnass.checkout.payment.web.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An item of the bag as it was when the order was placed.
 */
@Parcelize
data class OldCartItemUIModel(
    val motherReference: String,
    val name: String,
    val sku: String,
    val qty: Long,
    val price: Double,
    val styleColorId: String
) : Parcelable
