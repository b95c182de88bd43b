/*
 * The calls that presenter actions make on the brand filter screen: show the loaded brands, apply
 * one selection change, and clear the selection.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BaseView

interface BrandFilterView : BaseView {
  fun showBrands(brandUiModelArrayList: ArrayList<BrandItemUIModel>, alphabetItems: ArrayList<NisAlphabetItem>)
  fun onBrandSelected(selectedBrandUiModel: BrandItemUIModel, selected: Boolean)
  fun clearSelection()
}
