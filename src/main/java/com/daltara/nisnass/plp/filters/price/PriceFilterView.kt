/*
 * Contract the presenter drives: preset labels, limits, field text, clearing, matching selection
 * and reporting the chosen range.
 */
package com.daltara.nisnass.plp.filters.price

import com.daltara.nisnass.core.base.BaseView

interface PriceFilterView : BaseView {
  fun selectMatchingPriceItem()
  fun clearInputs()
  fun showRange(min: Int, max: Int)
  fun setMinPriceText(minPrice: Int)
  fun setMaxPriceText(maxPrice: Int)
  fun setMinPriceItems(minPriceUiModelList: ArrayList<String>)
  fun setPriceLimits(minLimit: Int, maxLimit: Int)
}
