/*
 * Clears the view's brand selection when the presenter resets filters.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal object ResetFiltersAction : ViewAction<BrandFilterView> {
  override fun perform(it: BrandFilterView) {
    it.clearSelection()
  }
}
