/*
 * Keeps the colour list for a ColorFilterView and delivers it as an action through runOnView.
 */
package com.daltara.nisnass.plp.filters.color

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.ColorUiModel

class ColorFilterPresenter : BasePresenter<ColorFilterView>() {

    // ViewActions

    private class ColorsUpdateAction(val colorUiModels: ArrayList<ColorUiModel>?) : ViewAction<ColorFilterView> {
        override fun perform(view: ColorFilterView) {
            // A null list is dropped here, so showColors is never called with null.
            this.colorUiModels?.let { view.showColors(it) }
        }
    }

    // Functions
    fun setColors(colorUiModels: ArrayList<ColorUiModel>?) {
        runOnView(ColorsUpdateAction(colorUiModels))
    }
}
