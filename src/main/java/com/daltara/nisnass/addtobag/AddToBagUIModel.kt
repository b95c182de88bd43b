/*
 * Holds add-to-bag selector state as a Parcelable: colour and size options, size guide URL, origin
 * and stock flags, each defaulting to empty or false.
 */
package com.daltara.nisnass.addtobag

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddToBagUIModel(
        var colorOptionsUIModels: List<OptionsUIModel> = emptyList(),
        var sizeOptionsUIModels: List<OptionsUIModel> = emptyList(),
        val sizeGuideUrl: String = "",
        val countryOfOrigin: String = "",
        val hasAnyOptionInStock: Boolean = false,
        var initialItemInStock: Boolean = false) : Parcelable
