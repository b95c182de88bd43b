/*
 * Fetches facet data for a product listing and turns it into FilterUiModels. getFacetsAsync first
 * converts each selected filter into request values through FilterLabelMapper. Then, inside
 * runAsync with this holder passed as scope, it awaits the API call and passes the response's
 * facets and sort options through FilterMapper. The returned Deferred gives the combined model,
 * which also carries the total hit count from the response pagination.
 */
package com.daltara.nisnass.plp.interactor

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.FilterUiModels
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel
import kotlinx.coroutines.Deferred

class FacetInteractor(
    private val nisnassAPI: NisnassApiService,
    private val facetMapper: FilterMapper,
    private val plpRequestBuilder: FilterLabelMapper
) : CoroutineScopeHolder() {

    fun getFacetsAsync(
        categoryName: String?,
        query: String?,
        selectedColors: ArrayList<String>?,
        isOnSale: Boolean,
        minPrice: Int,
        maxPrice: Int,
        categories: java.util.ArrayList<SelectedCategoryModel>?,
        sizeCodes: java.util.ArrayList<SizeCodeUiModel>?,
        clothSizeCodes: java.util.ArrayList<SizeCodeUiModel>?,
        brandSlugs: java.util.ArrayList<BrandItemUIModel>?,
        shoeSizeCodes: java.util.ArrayList<SizeCodeInnerUiModel>?,
        discountPercent: java.util.ArrayList<DiscountPercentValueUiModel>?,
    ): Deferred<FilterUiModels> {
        // These mapper calls run before runAsync, so they happen on the caller's thread at call
        // time rather than inside the coroutine.
        val colorQuery = plpRequestBuilder.copyStrings(selectedColors)
        val discountedQuery = plpRequestBuilder.toYesOrNull(isOnSale)
        val minPriceQuery = plpRequestBuilder.toRangeLabel(minPrice, maxPrice)
        val categoryQuery = plpRequestBuilder.toSelectedCategoryNames(categories)
        val sizeCodeQuery = plpRequestBuilder.toSizeCodeNames(sizeCodes)
        // sizeCodes and clothSizeCodes go through the same toSizeCodeNames conversion but are sent
        // as separate arguments.
        val clotheSizeCodeQuery = plpRequestBuilder.toSizeCodeNames(clothSizeCodes)
        val brandQuery = plpRequestBuilder.toBrandSlugs(brandSlugs)
        val shoeSizeCodeQuery = plpRequestBuilder.toSizeCodeInnerNames(shoeSizeCodes)
        val discountPercentQuery = plpRequestBuilder.toDiscountPercentStrings(discountPercent)
        return runAsync(this) {
            // A null categoryName is sent as an empty string, while a null query is passed through
            // unchanged.
            val facetsAsync =
                nisnassAPI.getFacetsAsync(
                    categoryName.orEmpty(),
                    query,
                    0,
                    colorQuery,
                    discountedQuery,
                    minPriceQuery,
                    categoryQuery,
                    sizeCodeQuery,
                    clotheSizeCodeQuery,
                    brandQuery,
                    shoeSizeCodeQuery,
                    discountPercentQuery
                )
            // await suspends until the response arrives, and any exception from the call is not
            // caught here.
            val response = facetsAsync.await()
            val facetUiModel = facetMapper.mapFacets(response.facets)
            val mapSortByList = facetMapper.mapSortByList(response.sortBy)
            // Most fields are copied from facetUiModel. The sort list is built separately from
            // response.sortBy, and totalHits comes from response.pagination.
            FilterUiModels(
                mapSortByList,
                facetUiModel.colors,
                facetUiModel.sales,
                facetUiModel.minPrices,
                facetUiModel.sizeCodes,
                facetUiModel.rtwSizeCodes,
                response.pagination.totalHits,
                facetUiModel.categories,
                facetUiModel.brands,
                facetUiModel.shoeSizeCodes,
                facetUiModel.discountPercents
            )
        }
    }
}
