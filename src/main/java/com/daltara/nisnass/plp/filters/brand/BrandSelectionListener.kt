/*
 * Receives each brand that is checked or unchecked on the brand filter screen.
 */
package com.daltara.nisnass.plp.filters.brand

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel

interface BrandSelectionListener {
  fun onBrandSelected(brandUiModel: BrandItemUIModel, selected: Boolean)
}
