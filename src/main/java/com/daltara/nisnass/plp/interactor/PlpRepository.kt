/*
 * Builds a listing request from a filter model and query params, calls the listing endpoint and
 * maps the response into a PlpUiModel, and also fetches products by SKU. Both calls run as
 * Deferred results in the scope inherited from CoroutineScopeHolder. Product hits from both go
 * through the same QuickSearchMapper. toPlpUiModel is public, so a listing response fetched
 * elsewhere can be mapped the same way.
 */
package com.daltara.nisnass.plp.interactor

import android.util.Pair
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper
import com.daltara.nisnass.core.UrlBuilder
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.home.mapper.HomeMapper
import com.daltara.nisnass.home.models.apiModels.FindBySkusRequest
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.models.SortByUiModel
import com.daltara.nisnass.plp.listing.ListingFilters
import com.daltara.nisnass.plp.listing.dto.FacetOption
import com.daltara.nisnass.plp.listing.dto.ProductListingResponse
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel
import com.daltara.nisnass.plp.ui.PlpUiModel
import com.daltara.nisnass.quicksearch.mapper.QuickSearchMapper
import kotlinx.coroutines.Deferred

/**
 * Product listings: a page of a category, brand, sale or search with its filters, sorting and
 * quick filters, and products by SKU.
 */
class PlpRepository(
    private val nisnassAPI: NisnassApiService,
    urlBuilder: UrlBuilder,
    private val filterLabelMapper: FilterLabelMapper,
    private val homeMapper: HomeMapper,
    private val facetFilterMapper: FacetFilterMapper,
    private val filterMapper: FilterMapper,
    badgeUiModelMapper: BadgeUiModelMapper,
    private val pdpModelMapper: PdpModelMapper,
    componentUiMapper: ComponentUiMapper
) : CoroutineScopeHolder() {

    /**
     * Built once from the injected mappers and shared by both network calls, so listing hits and
     * SKU results become products the same way.
     */
    private val productMapper = QuickSearchMapper(pdpModelMapper, badgeUiModelMapper)

    /**
     * The [page] of [categoryName] with the filters of [filterModel] and [params] (name, value),
     * the quick filters [smartFilters], the search text [query] and the sort option [sortBy].
     */
    fun getProductListByFilters(
        categoryName: String?,
        params: ArrayList<Pair<String, String>>,
        filterModel: FilterModel?,
        smartFilters: ArrayList<SmartFilterUiModel>?,
        query: String?,
        sortBy: SortByUiModel?,
        page: Int
    ): Deferred<PlpUiModel> {
        // Starts empty, and applyQueryParams fills it from the (name, value) pairs of params. Its
        // lists are then added to the model's selections below.
        val filters = ListingFilters()
        facetFilterMapper.applyQueryParams(params, filters)
        // A null filter model becomes a new FilterModel, so each mapper below reads its defaults
        // rather than null.
        val model = filterModel ?: FilterModel()
        // Each list starts from the model's selection as converted by filterLabelMapper, then gets
        // a list parsed from params appended. A null parsed list appends nothing.
        val colors = filterLabelMapper.copyStrings(model.selectedColorNames).apply { addAll(filters.colors.orEmpty()) }
        val categories = filterLabelMapper.toSelectedCategoryNames(model.selectedCategoryModelArrayList).apply { addAll(filters.sizes.orEmpty()) }
        val sizeCodes = filterLabelMapper.toSizeCodeNames(model.selectedSizeCodeUiModelArrayList)
        val rtwSizeCodes = filterLabelMapper.toSizeCodeNames(model.selectedClothSizeCodeUiModelArrayList).apply { addAll(filters.categories.orEmpty()) }
        val brands = filterLabelMapper.toBrandSlugs(model.selectedBrandUiModelArrayList).apply { addAll(filters.seasons.orEmpty()) }
        val shoeSizes = filterLabelMapper.toSizeCodeInnerNames(model.selectedShoeSizes).apply { addAll(filters.designers.orEmpty()) }
        val discounts = filterLabelMapper.toDiscountPercentStrings(model.selectedDiscountPercentValueUiModels).apply { addAll(filters.departments.orEmpty()) }
        // A value parsed from params is used as is, and only when it is null is a label built from
        // the model's minimum and maximum price.
        val minPrice = filters.breadcrumb ?: filterLabelMapper.toRangeLabel(model.minPrice, model.maxPrice)
        // The first value parsed from params wins, otherwise the label comes from sortBy, and an
        // empty label is sent as null below.
        val sort = filters.materials.orEmpty().firstOrNull() ?: filterLabelMapper.toSortLabel(sortBy)
        // Everything above runs when this method is called. Only the request and the mapping of
        // its response run inside the returned Deferred.
        return async {
            val response = nisnassAPI.getPlp(
                categoryName.orEmpty(), page, sort.ifEmpty { null }, colors,
                filterLabelMapper.toYesOrNull(model.isSaleOnly), minPrice, categories, null, sizeCodes,
                rtwSizeCodes, brands, shoeSizes, discounts, filterLabelMapper.toSmartFilterMap(smartFilters), query, null
            ).await()
            // The requested category name is passed on as the fallback category URL.
            toPlpUiModel(response, categoryName, page)
        }
    }

    fun toPlpUiModel(response: ProductListingResponse?, categoryUrl: String?, page: Int): PlpUiModel {
        // A null response gives a model holding only the requested URL (empty when null) and the
        // page.
        if (response == null) return PlpUiModel(categoryUrl = categoryUrl.orEmpty(), currentPage = page)
        val products = pdpModelMapper.createProductTiles(ArrayList(productMapper.mapProducts(response.hits)))
        val smartFilters = ArrayList<SmartFilterUiModel>()
        // Selected quick filters come first, flagged true, then the selectable ones, flagged
        // false. A missing list adds nothing.
        response.smartFilters?.selected.orEmpty().mapTo(smartFilters) { toSmartFilter(it, true) }
        response.smartFilters?.selectable.orEmpty().mapTo(smartFilters) { toSmartFilter(it, false) }
        // The response's category URL is preferred over the requested one, and missing totals,
        // names and route type become empty.
        return PlpUiModel(
            totalHits = response.pagination?.totalHits.orEmpty(),
            currentPage = page,
            productTileModelList = products,
            smartFilterUiModels = smartFilters,
            sortByUiModels = filterMapper.mapSortByList(response.sortBy),
            homeComponentDTOS = homeMapper.toComponentList(response.content),
            brandLogoUrl = homeMapper.toBrandLogoUrl(response.content?.brandLogo),
            categoryName = response.categoryName.orEmpty(),
            categoryUrl = response.categoryUrl ?: categoryUrl.orEmpty(),
            routeType = response.routeType.orEmpty(),
            filterModel = facetFilterMapper.toFilterModel(response.appliedFilters)
        )
    }

    /**
     * Sends all SKUs in one request and maps the returned products with the shared mapper into a
     * new ArrayList.
     */
    fun findProductsBySkus(skus: List<String>): Deferred<ArrayList<ProductDTO>> {
        return async {
            ArrayList(productMapper.mapProducts(nisnassAPI.findProductsBySkus(FindBySkusRequest(skus)).await()))
        }
    }

    /**
     * A null name, facet name or facet value becomes an empty string.
     */
    private fun toSmartFilter(option: FacetOption, selected: Boolean) = SmartFilterUiModel(
        option.name.orEmpty(), option.facetName.orEmpty(), option.facetValue.orEmpty(), selected
    )
}
