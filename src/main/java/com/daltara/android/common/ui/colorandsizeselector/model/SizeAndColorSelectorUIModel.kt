/*
 * Parcelable bundle of one color model, one size model and a stock trigger text.
 */
package com.daltara.android.common.ui.colorandsizeselector.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SizeAndColorSelectorUIModel(
    var color: ColorUIModel = ColorUIModel(),
    var size: SizeUIModel = SizeUIModel(),
    var stockTriggerText: String = "",
) : Parcelable
