package com.daltara.nisnass.plp.models.uimodels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A product badge: its text, its name and its colours as hex strings.
 */
@Parcelize
data class BadgeUiModel(
    val text: String = "",
    val textName: String = "",
    val badgeColorInHex: String = "",
    val textColorInHex: String = ""
) : Parcelable
