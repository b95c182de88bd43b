/*
 * Converts filter state between two shapes for the product listing. toFilterModel turns an
 * AppliedFilters object made of string lists into a FilterModel of UI list models.
 * applyQueryParams copies key/value pairs into a ListingFilters object. The private helpers each
 * build a fresh java.util.ArrayList with one model per input string, and the range parsers split
 * the first minPrice entry on "-". The class holds no state, so its methods can be called in any
 * order.
 */
package com.daltara.nisnass.plp.interactor

import android.util.Pair
import com.daltara.nisnass.brands.models.ui.BrandItemUIModel
import com.daltara.nisnass.plp.filters.FilterModel
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel
import com.daltara.nisnass.plp.listing.ListingFilters
import com.daltara.nisnass.plp.region.filters.AppliedFilters

class FacetFilterMapper {

    // Lower bound of a "min-max" range value, or -1
    private fun parseFirstSegmentInt(segments: List<String>): Int =
        segments.firstOrNull()?.split("-")?.firstOrNull()?.toIntOrNull() ?: -1

    // Upper bound of a "min-max" range value, or -1
    private fun parseSecondSegmentInt(segments: List<String>): Int =
        segments.firstOrNull()?.split("-")?.getOrNull(1)?.toIntOrNull() ?: -1

    /**
     * Keeps input order, and an empty input gives an empty list rather than null.
     */
    private fun toSelectedCategories(ids: List<String>): java.util.ArrayList<SelectedCategoryModel> {
        val list = java.util.ArrayList<SelectedCategoryModel>()
        for (id in ids) list.add(SelectedCategoryModel(id))
        return list
    }

    private fun toStringList(values: List<String>): java.util.ArrayList<String> {
        val list = java.util.ArrayList<String>()
        for (value in values) list.add(value)
        return list
    }

    private fun toSizeCodeModels(codes: List<String>): java.util.ArrayList<SizeCodeUiModel> {
        val list = java.util.ArrayList<SizeCodeUiModel>()
        for (code in codes) list.add(SizeCodeUiModel(code))
        return list
    }

    private fun toSizeCodeInnerModels(codes: List<String>): java.util.ArrayList<SizeCodeInnerUiModel> {
        val list = java.util.ArrayList<SizeCodeInnerUiModel>()
        // The same code fills both constructor arguments.
        for (code in codes) list.add(SizeCodeInnerUiModel(code, code))
        return list
    }

    private fun toBrandItems(slugs: List<String>): java.util.ArrayList<BrandItemUIModel> {
        val list = java.util.ArrayList<BrandItemUIModel>()
        // The slug fills both constructor arguments.
        for (slug in slugs) list.add(BrandItemUIModel(slug, slug))
        return list
    }

    /**
     * A null appliedFilters still returns a FilterModel, with both prices at -1 and every list
     * empty.
     */
    fun toFilterModel(appliedFilters: AppliedFilters?): FilterModel {
        val out = FilterModel()
        // Only the first minPrice entry is read, and it yields both bounds: ["100-500"] sets
        // minPrice 100 and maxPrice 500.
        val minPriceSegments = appliedFilters?.minPrice.orEmpty()
        out.minPrice = parseFirstSegmentInt(minPriceSegments)
        out.maxPrice = parseSecondSegmentInt(minPriceSegments)
        out.selectedCategoryModelArrayList = toSelectedCategories(appliedFilters?.categories.orEmpty())
        out.selectedColorNames = toStringList(appliedFilters?.color.orEmpty())
        out.selectedClothSizeCodeUiModelArrayList = toSizeCodeModels(appliedFilters?.rtwSizeCode.orEmpty())
        out.selectedShoeSizes = toSizeCodeInnerModels(appliedFilters?.shoeSizeCode.orEmpty())
        out.selectedBrandUiModelArrayList = toBrandItems(appliedFilters?.designerCategoryName.orEmpty())
        return out
    }

    fun applyQueryParams(
        params: ArrayList<Pair<String, String>>,
        plpQuery: ListingFilters
    ) {
        for (pair in params) {
            // Pairs with a null key are skipped, and keys not listed below are ignored. If the
            // target list is null, the value is dropped.
            val key = pair.first ?: continue
            when (key) {
                "color" -> plpQuery.colors?.add(pair.second)
                "shoeSizeCode" ->
                    plpQuery.designers?.add((pair.second))
                "discountPercentRounded" ->
                    plpQuery.departments?.add((pair.second))
                "rtwSizeCode" ->
                    plpQuery.categories?.add(pair.second)
                "designerCategoryName" ->
                    plpQuery.seasons?.add((pair.second))
                "categoryIds" ->
                    plpQuery.sizes?.add(pair.second)
                "categories" ->
                    plpQuery.sizes?.add(pair.second)
                "minPrice" -> {
                    // This is an assignment, not an append, so when several minPrice pairs appear
                    // the last one wins.
                    plpQuery.breadcrumb = pair.second
                }
                "sortBy" ->
                    plpQuery.materials?.add((pair.second))
            }
        }
    }
}
