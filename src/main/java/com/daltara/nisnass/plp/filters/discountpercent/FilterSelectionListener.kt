/*
 * Receives each option toggle that the discount-percent screen forwards, along with its new
 * checked state.
 */
package com.daltara.nisnass.plp.filters.discountpercent

import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

interface FilterSelectionListener {
    fun onSelectionChanged(item: DiscountPercentValueUiModel, selected: Boolean)
}
