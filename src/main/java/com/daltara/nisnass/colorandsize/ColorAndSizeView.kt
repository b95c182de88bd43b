/*
 * Defines what the presenter reads from and pushes to the selector screen. Selection state is read
 * as BigInteger ids and compared against the getUnselectedId sentinel. The show methods install
 * option lists with adapter listeners, while the update and set methods push rebuilt lists and
 * selection marks.
 */
package com.daltara.nisnass.colorandsize

import com.daltara.nisnass.colorandsize.model.ColorAndSizeObjectUIModel
import com.daltara.nisnass.colorandsize.model.ColorAndSizeSelectorUIModel
import com.daltara.nisnass.core.base.BaseView
import java.math.BigInteger

interface ColorAndSizeView : BaseView {
    fun getColorOptions(): List<ColorAndSizeObjectUIModel>

    fun getSelectedSizeId(): BigInteger
    fun getSelectedColorId(): BigInteger
    /**
     * Means no selection. The presenter compares the selected size id against it, and compares
     * color indices with its int value.
     */
    fun getUnselectedId(): BigInteger

    fun showSelector(uiModel: ColorAndSizeSelectorUIModel)

    /**
     * The presenter passes true for animate from click paths and for a selected color mapping.
     */
    fun showOption(styleSize: String, colorCode: String, animate: Boolean, inStock: Boolean)
    fun showColors(colors: List<ColorAndSizeObjectUIModel>, listener: ColorAndSizeAdapter.OnItemSelectedListener)
    fun showSizes(sizes: List<ColorAndSizeObjectUIModel>, listener: ColorAndSizeAdapter.OnItemSelectedListener)

    fun updateSizeOptions(sizeOptions:List<ColorAndSizeObjectUIModel>)
    fun updateColorOptions(colorOptions:List<ColorAndSizeObjectUIModel>)

    fun setSizeSelected(sizeCodeId: BigInteger, inStock: Boolean)
    fun setColorSelected(colorId:BigInteger, inStock: Boolean)
}
