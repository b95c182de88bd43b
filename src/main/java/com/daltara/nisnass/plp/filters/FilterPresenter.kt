/*
 * Loads filter facets for a product list, pushes them into a FilterView, and turns the user's
 * selections back into a FilterModel. loadFilters sends every current selection to
 * FacetInteractor.getFacetsAsync. A successful result flows through bindFilterUiModel into the
 * view's per-section setters, ending with refreshFilters, setFilterUiModel and hideLoading.
 * publishFilterItems takes a FilterUiModels plus per-section applied flags and builds the ordered
 * list of section headers, with numeric types 0 to 8. applyFilters copies the chosen values into a
 * FilterModel and passes it to showFilters before notifyFilterUpdated. The class declares no
 * fields besides the interactor, and all view access goes through runOnView.
 */
package com.daltara.nisnass.plp.filters

import androidx.collection.SimpleArrayMap
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.CategoryUiModel
import com.daltara.nisnass.plp.filters.models.FilterUiModels
import com.daltara.nisnass.plp.filters.models.SaleUIModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.interactor.FacetInteractor
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentUiModel
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.MapEntryHelper

/**
 * The interactor is the only constructor dependency; the view is reached through BasePresenter's
 * runOnView, and requests go through its call.
 */
class FilterPresenter(private val facetInteractor: FacetInteractor) :
    BasePresenter<FilterView>() {

    /**
     * Requests facets for the current selections, forwarding each selection list as given, so null
     * lists reach the interactor as null. showErrorOnContent decides both the errorType passed to
     * call and whether the retry handler does anything.
     */
    fun loadFilters(
        showErrorOnContent: Boolean,
        categoryName: String?,
        query: String?,
        colorNames: ArrayList<String>?,
        saleOnly: Boolean,
        minPrice: Int,
        maxPrice: Int,
        selectedCategoryModels: ArrayList<SelectedCategoryModel>?,
        selectedSizeCodeUiModelArrayList: ArrayList<SizeCodeUiModel>?,
        selectedSizeCodeClothUiModelArrayList: ArrayList<SizeCodeUiModel>?,
        selectedBrandUiModelArrayList: ArrayList<BrandItemUIModel>?,
        selectedShoeSizeArrayList: ArrayList<SizeCodeInnerUiModel>?,
        selectedDiscountPercentValueUiModels: ArrayList<DiscountPercentValueUiModel>?
    ) {
        // call receives the async facet request, a success handler, a retry handler and an
        // errorType of 0 when showErrorOnContent is true and 1 otherwise.
        call(
            facetInteractor.getFacetsAsync(
                categoryName,
                query,
                colorNames,
                saleOnly,
                minPrice,
                maxPrice,
                selectedCategoryModels,
                selectedSizeCodeUiModelArrayList,
                selectedSizeCodeClothUiModelArrayList,
                selectedBrandUiModelArrayList,
                selectedShoeSizeArrayList,
                selectedDiscountPercentValueUiModels
            ),
            onSuccess = {
                bindFilterUiModel(it)
            },
            onRetry = {
                if (showErrorOnContent) {
                    // Retry reruns the request with the same captured arguments; when
                    // showErrorOnContent is false the retry handler does nothing.
                    loadFilters(
                        showErrorOnContent,
                        categoryName,
                        query,
                        colorNames,
                        saleOnly,
                        minPrice,
                        maxPrice,
                        selectedCategoryModels,
                        selectedSizeCodeUiModelArrayList,
                        selectedSizeCodeClothUiModelArrayList,
                        selectedBrandUiModelArrayList,
                        selectedShoeSizeArrayList,
                        selectedDiscountPercentValueUiModels
                    )
                }
            },
            errorType = if (showErrorOnContent) 0 else 1
        )
    }

    /**
     * Only forwards to the view; the reset itself is done by FilterView.resetFilters.
     */
    fun resetFilters() {
        runOnView {
            it.resetFilters()
        }
    }

    fun clearSelections() {
        // Called with no argument, so FilterView's default notify = true applies.
        runOnView {
            it.clearSelections()
        }
    }

    /**
     * Builds a FilterModel from the chosen values and hands it to the view. Unlike
     * FilterView.applyFilters, the sale flag and price arguments here are non-null.
     */
    fun applyFilters(
        selectedColors: ArrayList<String>?,
        onlyDiscount: Boolean,
        minPrice: Int,
        maxPrice: Int,
        selectedCategory: ArrayList<SelectedCategoryModel>?,
        selectedSizeCode: ArrayList<SizeCodeUiModel>?,
        selectedSizeCodeCloth: ArrayList<SizeCodeUiModel>?,
        selectedBrand: ArrayList<BrandItemUIModel>?,
        selectedShoeSizeCode: ArrayList<SizeCodeInnerUiModel>?,
        selectedDiscountPercentValueUiModel: ArrayList<DiscountPercentValueUiModel>?
    ) {
        // Each list is copied into a new ArrayList, so later changes to the caller's lists leave
        // the FilterModel's lists unchanged, and a null list becomes an empty one. Example:
        // selectedColors = null gives offerColors = [], while ["red"] gives a separate list
        // ["red"].
        val offerColors = selectedColors?.let { ArrayList(it) } ?: ArrayList<String>()
        val offerCategories =
            selectedCategory?.let { ArrayList(it) } ?: ArrayList<SelectedCategoryModel>()
        val offerSizeCodes = selectedSizeCode?.let { ArrayList(it) } ?: ArrayList<SizeCodeUiModel>()
        val offerClothCodes =
            selectedSizeCodeCloth?.let { ArrayList(it) } ?: ArrayList<SizeCodeUiModel>()
        val offerBrands = selectedBrand?.let { ArrayList(it) } ?: ArrayList<BrandItemUIModel>()
        val offerShoeSizeCodes =
            selectedShoeSizeCode?.let { ArrayList(it) } ?: ArrayList<SizeCodeInnerUiModel>()
        val offerDiscountPercents =
            selectedDiscountPercentValueUiModel?.let { ArrayList(it) } ?: ArrayList<DiscountPercentValueUiModel>()

        // Arguments are passed by position in this order: colors, sale flag, min price, max price,
        // categories, size codes, cloth size codes, brands, shoe size codes, discount percents.
        val filterModel = FilterModel(
            offerColors,
            onlyDiscount,
            minPrice,
            maxPrice,
            offerCategories,
            offerSizeCodes,
            offerClothCodes,
            offerBrands,
            offerShoeSizeCodes,
            offerDiscountPercents
        )
        runOnView {
            // The model is handed over first and the update notification follows, in this order.
            it.showFilters(filterModel)
            it.notifyFilterUpdated()
        }
    }

    /**
     * Pushes each facet section of a successful response into the view. Missing list sections
     * become empty lists and a missing sale section becomes a new SaleUIModel. Categories and
     * discount percent values may still reach the view as null, which the interface allows.
     */
    private fun bindFilterUiModel(filterUiModel: FilterUiModels) {
        runOnView { view ->
            val brandsUiModel = MapEntryHelper.value(filterUiModel.brands)
            view.setProductSize(filterUiModel.key)
            // Only the value list inside the discount percent model is passed; the ?. makes it
            // null when MapEntryHelper yields no model.
            view.setDiscountPercentItems(
                MapEntryHelper.value(filterUiModel.discountPercents)?.value
            )
            // Colors are copied when present, and an empty list is sent otherwise, because
            // setColorItems does not accept null.
            view.setColorItems(
                MapEntryHelper.value(filterUiModel.colors)?.let {
                    ArrayList(it)
                } ?: ArrayList()
            )
            // The ?: fallback runs before the copy, so the view gets a fresh non-null list here
            // even though setSizeCodeItems would accept null.
            view.setSizeCodeItems(
                ArrayList(MapEntryHelper.value(filterUiModel.sizeCodes) ?: ArrayList())
            )
            // The secondary size codes feed the cloth size section.
            view.setClothSizeCodeItems(
                ArrayList(MapEntryHelper.value(filterUiModel.secondarySizeCodes) ?: ArrayList())
            )
            view.setMinPriceItems(
                ArrayList(MapEntryHelper.value(filterUiModel.minPrices) ?: ArrayList())
            )
            view.setCategoryItems(MapEntryHelper.value(filterUiModel.categories))
            // The brand model is read once and supplies both the brand list and its alphabet
            // index; when it is null, both lists are empty.
            view.setBrandItems(
                ArrayList(brandsUiModel?.brandItems ?: ArrayList()),
                ArrayList(brandsUiModel?.alphabetItems ?: ArrayList())
            )
            view.setShoeSizeCodeItems(
                ArrayList(MapEntryHelper.value(filterUiModel.shoeSizeCodes) ?: ArrayList())
            )
            // A new SaleUIModel is used when the response has no sale section, because
            // setSaleItems takes a non-null model.
            view.setSaleItems(MapEntryHelper.value(filterUiModel.sales) ?: (SaleUIModel()))
            // refreshFilters, setFilterUiModel and hideLoading run after every section setter in
            // this block.
            view.refreshFilters()
            view.setFilterUiModel(filterUiModel)
            view.hideLoading()
        }
    }

    /**
     * Builds the ordered section header list. The first argument of each add call is the
     * filterType: 0 sale, 1 discount percent, 2 brand, 3 color, 4 category, 5 min price, 6 size
     * code, 7 cloth size code, 8 shoe size code. A header is added only when its section has
     * content, so the list keeps this order with gaps. For example, if only colors and size codes
     * have items, the view gets types 3 and 6.
     */
    fun publishFilterItems(
        filterUiModel: FilterUiModels,
        saleFilterApplied: Boolean,
        discountPercentFilterApplied: Boolean,
        brandFilterApplied: Boolean,
        colorFilterApplied: Boolean,
        categoryFilterApplied: Boolean,
        minPriceFilterApplied: Boolean,
        sizeCodeFilterApplied: Boolean,
        clothSizeCodeFilterApplied: Boolean,
        shoeSizeCodeFilterApplied: Boolean
    ) {
        runOnView { view ->
            val brandsUiModel = MapEntryHelper.value(filterUiModel.brands)
            val list = ArrayList<FilterItemModel>()
            // Titles come from the key of each section map and fall back to an empty title when
            // there is none.
            addSaleItem(
                0,
                list,
                MapEntryHelper.value(filterUiModel.sales) ?: (SaleUIModel()),
                MapEntryHelper.key(filterUiModel.sales) ?: "",
                saleFilterApplied
            )
            // The discount section passes the whole map, and addDiscountPercentItem reads its key
            // and value itself.
            addDiscountPercentItem(
                1,
                list,
                filterUiModel.discountPercents,
                discountPercentFilterApplied
            )
            // Brand items are copied, or replaced by an empty list, so the brand header depends
            // only on whether that list has items.
            addListItem(
                2,
                list,
                brandsUiModel?.brandItems?.let { ArrayList(it) } ?: ArrayList<BrandItemUIModel>(),
                MapEntryHelper.key(filterUiModel.brands) ?: "",
                brandFilterApplied
            )
            addListItem(
                3,
                list,
                MapEntryHelper.value(filterUiModel.colors),
                MapEntryHelper.key(filterUiModel.colors) ?: "",
                colorFilterApplied
            )
            // Categories get their own check on the nested children instead of the plain list
            // check.
            addCategoryItem(
                4,
                list,
                MapEntryHelper.value(filterUiModel.categories),
                MapEntryHelper.key(filterUiModel.categories) ?: "",
                categoryFilterApplied
            )
            addListItem(
                5,
                list,
                MapEntryHelper.value(filterUiModel.minPrices),
                MapEntryHelper.key(filterUiModel.minPrices) ?: "",
                minPriceFilterApplied
            )
            addListItem(
                6,
                list,
                MapEntryHelper.value(filterUiModel.sizeCodes),
                MapEntryHelper.key(filterUiModel.sizeCodes) ?: "",
                sizeCodeFilterApplied
            )
            addListItem(
                7,
                list,
                MapEntryHelper.value(filterUiModel.secondarySizeCodes),
                MapEntryHelper.key(filterUiModel.secondarySizeCodes) ?: "",
                clothSizeCodeFilterApplied
            )
            addListItem(
                8,
                list,
                MapEntryHelper.value(filterUiModel.shoeSizeCodes),
                MapEntryHelper.key(filterUiModel.shoeSizeCodes) ?: "",
                shoeSizeCodeFilterApplied
            )
            // The view receives the list once, after all nine checks.
            view.showFilterItems(list)
        }
    }

    /**
     * Adds the category header only when the model and its child are present and
     * CollectionUtils.hasItems accepts the child's children. The ?. calls make a null model or
     * null child skip the header instead of throwing.
     */
    private fun addCategoryItem(
        filterType: Int,
        list: ArrayList<FilterItemModel>,
        map: CategoryUiModel?,
        title: String,
        filtersApplied: Boolean
    ) {
        if (map?.child != null && CollectionUtils.hasItems(map.child?.children)) {
            list.add(FilterItemModel(filterType, title, filtersApplied))
        }
    }

    /**
     * Shared check for list-backed sections: the header is added only when
     * CollectionUtils.hasItems accepts data. The star-projected type lets colors, prices, size
     * codes and brand lists all use it.
     */
    private fun addListItem(
        filterType: Int,
        list: ArrayList<FilterItemModel>,
        data: ArrayList<*>?,
        title: String,
        filtersApplied: Boolean
    ) {
        if (CollectionUtils.hasItems(data)) {
            list.add(FilterItemModel(filterType, title, filtersApplied))
        }
    }

    /**
     * The sale header depends only on discountAvailable. The caller has already replaced a missing
     * sale section with a new SaleUIModel, so map is non-null here.
     */
    private fun addSaleItem(
        filterType: Int,
        list: ArrayList<FilterItemModel>,
        map: SaleUIModel,
        title: String,
        filtersApplied: Boolean
    ) {
        if (map.discountAvailable) {
            list.add(FilterItemModel(filterType, title, filtersApplied))
        }
    }

    /**
     * Unlike the other helpers, this one takes the map itself and derives the title from its key.
     * isEmpty is checked first, and then the value list inside the map's DiscountPercentUiModel
     * must have items.
     */
    private fun addDiscountPercentItem(
        filterType: Int,
        list: ArrayList<FilterItemModel>,
        map: SimpleArrayMap<String, DiscountPercentUiModel>,
        filtersApplied: Boolean
    ) {
        if (!map.isEmpty() && CollectionUtils.hasItems(MapEntryHelper.value(map)?.value)) {
            list.add(
                FilterItemModel(
                    filterType,
                    MapEntryHelper.key(map) ?: "",
                    filtersApplied
                )
            )
        }
    }
}
