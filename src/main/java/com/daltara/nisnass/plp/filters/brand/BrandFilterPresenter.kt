/*
 * Turns each request into a ViewAction handed to runOnView, and the fragment receives the result
 * through the matching BrandFilterView method, so loads, selections and resets reach it only by
 * this round trip.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BasePresenter

class BrandFilterPresenter : BasePresenter<BrandFilterView>() {
  fun loadBrands(
      brandUiModelArrayList: ArrayList<BrandItemUIModel>?,
      alphabetItems: ArrayList<NisAlphabetItem>?
  ) =
      runOnView(LoadBrandsAction(brandUiModelArrayList, alphabetItems))

  fun selectBrand(selectedBrandUiModel: BrandItemUIModel, selected: Boolean) =
      runOnView(SelectBrandAction(selectedBrandUiModel, selected))

  fun resetFilters() = runOnView(ResetFiltersAction)
}
