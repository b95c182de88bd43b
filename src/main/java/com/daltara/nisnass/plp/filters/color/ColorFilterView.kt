/*
 * Contract through which the presenter hands a non-null colour list to the screen.
 */
package com.daltara.nisnass.plp.filters.color

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.models.ColorUiModel

interface ColorFilterView : BaseView {
    fun showColors(colorUiModels: ArrayList<ColorUiModel>)
}
