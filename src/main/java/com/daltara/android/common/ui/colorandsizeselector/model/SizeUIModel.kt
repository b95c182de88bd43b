/*
 * Parcelable state of a size choice: its id, chosen size code, default title and whether sizes are
 * selectable.
 */
package com.daltara.android.common.ui.colorandsizeselector.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.math.BigInteger

@Parcelize
data class SizeUIModel(
    var id: BigInteger = BigInteger.ZERO,
    var selectedSizeCode: String = "",
    var defaultTitle: String = "",
    var hasSelectableSizes: Boolean = false,
) : Parcelable
