package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BasePresenter

class BrandFilterPresenter : BasePresenter<BrandFilterView>() {
  fun loadBrands(
      brandUiModelArrayList: ArrayList<BrandItemUIModel>?,
      alphabetItems: ArrayList<NisAlphabetItem>?
  ) =
      withView(LoadBrandsAction(brandUiModelArrayList, alphabetItems))

  fun selectBrand(selectedBrandUiModel: BrandItemUIModel, selected: Boolean) =
      withView(SelectBrandAction(selectedBrandUiModel, selected))

  fun resetFilters() = withView(ResetFiltersAction)
}
