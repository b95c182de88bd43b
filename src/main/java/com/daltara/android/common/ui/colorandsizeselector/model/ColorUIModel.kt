/*
 * Parcelable state of a color choice: its id, color value, display name and whether colors are
 * selectable.
 */
package com.daltara.android.common.ui.colorandsizeselector.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigInteger

@Parcelize
data class ColorUIModel(
    var id: BigInteger = BigInteger.ZERO,
    var selectedColor: String = "",
    var selectedColorName: String = "",
    var hasSelectableColors: Boolean = false,
) : Parcelable
