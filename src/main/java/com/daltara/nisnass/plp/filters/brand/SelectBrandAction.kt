/*
 * Delivers one brand's new checked state, unchanged, from the presenter to the view's
 * onBrandSelected.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class SelectBrandAction(
    private val selectedBrandUiModel: BrandItemUIModel,
    private val selected: Boolean
) : ViewAction<BrandFilterView> {
  override fun perform(it: BrandFilterView) {
    it.onBrandSelected(selectedBrandUiModel, selected)
  }
}
