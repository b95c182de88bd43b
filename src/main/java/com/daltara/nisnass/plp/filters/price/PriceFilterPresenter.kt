/*
 * Turns the fragment's requests into view actions. It builds the preset labels and limits, parses
 * typed prices into a range, and maps select, reset and clear requests onto the view. Each result
 * reaches the view as a ViewAction passed to runOnView.
 */
package com.daltara.nisnass.plp.filters.price

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel

class PriceFilterPresenter : BasePresenter<PriceFilterView>() {

  fun loadMinPriceItems(minPriceItems: ArrayList<MinPriceUiModel>?) {
    val labels = ArrayList<String>()
    var maxMaxPrice = 0
    minPriceItems?.forEachIndexed { itemIndex, minPriceUiModel ->
      if (itemIndex == minPriceItems.size - 1) maxMaxPrice = minPriceUiModel.max
      labels.add(minPriceUiModel.label)
    }

    runOnView(ShowItemsAction(labels, 0, maxMaxPrice))
  }

  fun applyPriceRange(minPrice: String, maxPrice: String) {
    // -1 means not set, and a non-numeric field returns early so no range is sent. For example, ""
    // and "300" give 0 to 300, "100" and "" give 100 to -1, and two empty strings give -1 to -1.
    var minValue = -1
    var maxValue = -1

    if (minPrice.isNotEmpty()) {
      val value = minPrice.toIntOrNull() ?: return
      minValue = value
    }

    if (maxPrice.isNotEmpty()) {
      val value = maxPrice.toIntOrNull() ?: return
      maxValue = value

      if (minPrice.isEmpty()) {
        minValue = 0
      }
    }

    runOnView(RangeAction(minValue, maxValue))
  }

  fun selectPriceItem(minPriceUiModel: MinPriceUiModel?) {
    minPriceUiModel?.let { runOnView(SelectAction(it)) }
  }

  fun resetFilter() {
    runOnView(ResetAction)
  }

  fun clearFilter() {
    runOnView(ClearAction)
  }

  private class ShowItemsAction(
    private val items: ArrayList<String>,
    private val minLimit: Int,
    private val maxLimit: Int
  ) : ViewAction<PriceFilterView> {
    override fun perform(view: PriceFilterView) {
      view.setMinPriceItems(items)
      // The limits are set before the matching selection so that the text watchers are in place
      // when selectMatchingPriceItem writes the fields.
      view.setPriceLimits(minLimit, maxLimit)
      view.selectMatchingPriceItem()
    }
  }

  /**
   * ResetAction and ClearAction do the same thing; only the fragment's callers differ in what
   * follows them.
   */
  private object ResetAction : ViewAction<PriceFilterView> {
    override fun perform(view: PriceFilterView) {
      view.clearInputs()
    }
  }

  private object ClearAction : ViewAction<PriceFilterView> {
    override fun perform(view: PriceFilterView) {
      view.clearInputs()
    }
  }

  private class SelectAction(
    private val minPriceUiModel: MinPriceUiModel
  ) : ViewAction<PriceFilterView> {
    override fun perform(view: PriceFilterView) {
      view.setMinPriceText(minPriceUiModel.min)
      view.setMaxPriceText(minPriceUiModel.max)
    }
  }

  private class RangeAction(
    private val min: Int,
    private val max: Int
  ) : ViewAction<PriceFilterView> {
    override fun perform(view: PriceFilterView) {
      view.showRange(min, max)
    }
  }
}
