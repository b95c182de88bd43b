/*
 * Declares the screen operations the product list presenter drives: replacing or appending product
 * tiles, header text, filter and sort controls, loading indicators and wishlist marks.
 */
package com.daltara.nisnass.plp.ui

import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.models.uimodels.ProductTileModel
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel

interface PlpView : BaseView {

    fun clearProducts()

    fun setComponents(components: ArrayList<UIComponentDTO>)

    fun setProducts(products: ArrayList<ProductTileModel>)

    /**
     * Used for pages after the first. A page 0 response clears the list and replaces it through
     * clearProducts and setProducts.
     */
    fun appendProducts(products: ArrayList<ProductTileModel>)

    fun setTitle(totalHits: String?)

    fun setBreadcrumb(categoryName: String?)

    fun setSmartFilters(smartFilterUiModels: ArrayList<SmartFilterUiModel>)

    fun setSelectedCategories(selectedCategories: ArrayList<SelectedCategoryModel>)

    fun setFilterEnabled(enabled: Boolean)

    /**
     * The presenter passes an empty string here when it has no facet value.
     */
    fun onFilterSelected(
        facetName: String?,
        filterModel: FilterModel?
    )

    fun onSortSelected(sortUiMode: SortByUiModel?)

    fun setSortOptions(sortByUiModels: ArrayList<SortByUiModel>)

    fun showEmptyState()

    fun showFilteredPage(smartFilterUiModels: Int, filterModel: FilterModel?, selectedSortByUiModel: SortByUiModel?)

    /**
     * The presenter calls this only before requesting a page beyond the first.
     */
    fun showPageLoading()

    fun hidePageLoading()

    /**
     * Also called after a failed add, so the mark goes back to its earlier state.
     */
    fun showAsNotInWishlist(styleColorId: String, sku: String)
    fun showAsInWishlist(styleColorId: String, sku: String)

}
