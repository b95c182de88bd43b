/*
 * Declares the two callbacks that the presenter's actions invoke: one builds the option list and
 * one reports a row's toggle.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

interface DiscountPercentView : BaseView {
    fun onItemSelected(item: DiscountPercentValueUiModel, selected: Boolean)
    fun showItems(items: ArrayList<DiscountPercentValueUiModel>)
}
