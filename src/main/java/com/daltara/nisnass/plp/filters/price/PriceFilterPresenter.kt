package com.daltara.nisnass.plp.filters.price

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BaseMvpPresenter
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel

class PriceFilterPresenter : BaseMvpPresenter<PriceFilterView>() {

  fun loadMinPriceItems(minPriceItems: ArrayList<MinPriceUiModel>?) {
    val labels = ArrayList<String>()
    var maxMaxPrice = 0
    minPriceItems?.forEachIndexed { itemIndex, minPriceUiModel ->
      if (itemIndex == minPriceItems.size - 1) maxMaxPrice = minPriceUiModel.max
      labels.add(minPriceUiModel.label)
    }

    postEvent(ShowItemsAction(labels, 0, maxMaxPrice))
  }

  fun applyPriceRange(minPrice: String, maxPrice: String) {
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

    postEvent(RangeAction(minValue, maxValue))
  }

  fun selectPriceItem(minPriceUiModel: MinPriceUiModel?) {
    minPriceUiModel?.let { postEvent(SelectAction(it)) }
  }

  fun resetFilter() {
    postEvent(ResetAction)
  }

  fun clearFilter() {
    postEvent(ClearAction)
  }

  private class ShowItemsAction(
    private val items: ArrayList<String>,
    private val minLimit: Int,
    private val maxLimit: Int
  ) : ViewAction<PriceFilterView> {
    override fun execute(view: PriceFilterView) {
      view.setMinPriceItems(items)
      view.setPriceLimits(minLimit, maxLimit)
      view.selectMatchingPriceItem()
    }
  }

  private object ResetAction : ViewAction<PriceFilterView> {
    override fun execute(view: PriceFilterView) {
      view.clearInputs()
    }
  }

  private object ClearAction : ViewAction<PriceFilterView> {
    override fun execute(view: PriceFilterView) {
      view.clearInputs()
    }
  }

  private class SelectAction(
    private val minPriceUiModel: MinPriceUiModel
  ) : ViewAction<PriceFilterView> {
    override fun execute(view: PriceFilterView) {
      view.setMinPriceText(minPriceUiModel.min)
      view.setMaxPriceText(minPriceUiModel.max)
    }
  }

  private class RangeAction(
    private val min: Int,
    private val max: Int
  ) : ViewAction<PriceFilterView> {
    override fun execute(view: PriceFilterView) {
      view.showRange(min, max)
    }
  }
}
