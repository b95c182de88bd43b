/*
 * Shows the brands on the view, turning a null list into an empty one and passing fresh copies, so
 * the view never holds the caller's lists.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class LoadBrandsAction(
    private val brandUiModelArrayList: ArrayList<BrandItemUIModel>?,
    private val alphabetItems: ArrayList<NisAlphabetItem>?
) : ViewAction<BrandFilterView> {
  override fun perform(it: BrandFilterView) {
    val brandList = brandUiModelArrayList ?: ArrayList()
    val alphaBetList = alphabetItems ?: ArrayList()
    it.showBrands(ArrayList(brandList), ArrayList(alphaBetList))
  }
}
