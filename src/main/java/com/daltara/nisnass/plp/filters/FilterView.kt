/*
 * Declares what the filter screen provides to FilterPresenter: setters that receive each facet
 * section, methods that show the header list and the built FilterModel, and calls such as
 * refreshFilters, resetFilters and notifyFilterUpdated.
 */
package com.daltara.nisnass.plp.filters

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.CategoryUiModel
import com.daltara.nisnass.plp.filters.models.ColorUiModel
import com.daltara.nisnass.plp.filters.models.FilterUiModels
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel
import com.daltara.nisnass.plp.filters.models.SaleUIModel
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel

/**
 * The setters for size codes, brands, prices, categories, shoe sizes and discount percents accept
 * null lists. setColorItems and setSaleItems need non-null values, which FilterPresenter supplies
 * through its fallbacks.
 */
interface FilterView : BaseView {
    fun setClothSizeCodeItems(list: ArrayList<SizeCodeUiModel>?)
    fun showFilterItems(list: ArrayList<FilterItemModel>)
    /**
     * Every parameter here is nullable, including the sale flag and prices, while
     * FilterPresenter.applyFilters takes those non-null.
     */
    fun applyFilters(
        selectedColors: ArrayList<String>?,
        onlyDiscount: Boolean?,
        minPrice: Int?,
        maxPrice: Int?,
        selectedCategory: ArrayList<SelectedCategoryModel>?,
        selectedSizeCode: ArrayList<SizeCodeUiModel>?,
        selectedSizeCodeCloth: ArrayList<SizeCodeUiModel>?,
        selectedBrand: ArrayList<BrandItemUIModel>?,
        selectedShoeSizeCode: ArrayList<SizeCodeInnerUiModel>?,
        selectedDiscountPercentValueUiModel: ArrayList<DiscountPercentValueUiModel>?
    )
    fun showFilters(filterModel: FilterModel)
    fun setProductSize(productSize: String)
    fun setColorItems(list: ArrayList<ColorUiModel>)
    fun setSizeCodeItems(list: ArrayList<SizeCodeUiModel>?)
    fun setBrandItems(list: ArrayList<BrandItemUIModel>?, alphabetList: ArrayList<NisAlphabetItem>?)
    fun setMinPriceItems(list: ArrayList<MinPriceUiModel>?)
    fun setCategoryItems(list: CategoryUiModel?)
    fun setShoeSizeCodeItems(list: ArrayList<ShoeSizeCodeUiModel>?)
    /**
     * FilterPresenter.clearSelections calls this without an argument, so notify is true there.
     */
    fun clearSelections(notify: Boolean = true)
    fun refreshFilters()
    fun resetFilters()
    fun notifyFilterUpdated()
    /**
     * Receives the full response after the section setters; publishFilterItems takes the same type
     * to build headers.
     */
    fun setFilterUiModel(filterUiModel: FilterUiModels)
    fun setDiscountPercentItems(list: ArrayList<DiscountPercentValueUiModel>?)
    fun setSaleItems(list: SaleUIModel)
}
