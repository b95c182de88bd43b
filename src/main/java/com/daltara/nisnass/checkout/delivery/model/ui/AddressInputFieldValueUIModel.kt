package com.daltara.nisnass.checkout.delivery.model.ui

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One value of an address input field: a city (value = its id), or a calling code (value = the prefix,
 * with the country's flag and the length of its mobile numbers).
 */
@Parcelize
data class AddressInputFieldValueUIModel(
    val value: String,
    val label: String,
    val code: String,
    val name: String,
    val placeholder: String,
    val isDefault: Boolean,
    val minLength: Int,
    val maxLength: Int,
    val flag: String,
    val isSelected: Boolean
) : Parcelable
