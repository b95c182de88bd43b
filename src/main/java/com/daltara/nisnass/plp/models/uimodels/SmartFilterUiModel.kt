package com.daltara.nisnass.plp.models.uimodels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A quick filter chip of a listing: the facet it sets ([facetName] = [facetValue]), its label
 * and whether it is applied.
 */
@Parcelize
data class SmartFilterUiModel(
    val name: String = "",
    val facetName: String = "",
    val facetValue: String = "",
    var isSelected: Boolean = false
) : Parcelable
