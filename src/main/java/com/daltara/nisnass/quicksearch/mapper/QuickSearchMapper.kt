/*
 * Turns a quick-search network response into UI result objects. mapResponse starts from an empty
 * SearchResults and fills products, categories and filters, each through its own method. Every
 * method treats a null input list as empty and yields one output per input, in the same order.
 * Product mapping replaces null strings with empty ones. A missing creation date becomes the
 * current time. Selectors and badges are built by the injected PdpModelMapper and
 * BadgeUiModelMapper.
 */
package com.daltara.nisnass.quicksearch.mapper

import com.daltara.nisnass.core.base.ValidationHelper
import com.daltara.nisnass.home.dto.MediaDTO
import com.daltara.nisnass.home.dto.ProductDTO
import com.daltara.nisnass.pdp.model.PdpModelMapper
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper
import com.daltara.nisnass.plp.listing.dto.Product
import com.daltara.nisnass.quicksearch.model.dto.CategoryItem
import com.daltara.nisnass.quicksearch.model.dto.FacetItem
import com.daltara.nisnass.quicksearch.model.dto.SearchResponse
import com.daltara.nisnass.quicksearch.model.result.SearchFilter
import com.daltara.nisnass.quicksearch.model.result.SearchResults
import com.daltara.nisnass.quicksearch.model.result.SearchSuggestion
import com.daltara.nisnass.core.util.CollectionUtils
import com.daltara.android.common.utils.StringUtils
import java.util.ArrayList
import java.util.Date

open class QuickSearchMapper(
    private val productModelMapper: PdpModelMapper,
    private val badgeUiModelMapper: BadgeUiModelMapper
) : ValidationHelper() {

    /**
     * A null response yields a SearchResults whose fields keep their defaults.
     */
    fun mapResponse(response: SearchResponse?): SearchResults {
        val searchResults = SearchResults()
        if (response != null) {
            searchResults.products = mapProducts(response.products)
            searchResults.categories = mapCategories(response.categories)
            searchResults.filters = mapItems(response.categoryTabs)
        }
        return searchResults
    }

    /**
     * Fields cross over by name: url becomes title, name becomes subtitle, key becomes
     * description, image becomes label and level becomes position; a tab named "Shoes" with url
     * "/shoes" gets title "/shoes" and subtitle "Shoes".
     */
    fun mapItems(items: List<CategoryItem>?): List<SearchFilter> {
        val searchFilters = mutableListOf<SearchFilter>()
        if (items != null) {
            for (item in items) {
                searchFilters.add(
                    SearchFilter().apply {
                        title = item.url
                        subtitle = item.name
                        id = item.categoryId
                        setDescription(item.key)
                        setLabel(item.image)
                        setPosition(item.level)
                        setSelected(item.isSelected)
                    }
                )
            }
        }
        return searchFilters
    }

    /**
     * Each facet becomes a suggestion whose count is the facet's value.
     */
    fun mapCategories(items: List<FacetItem>?): List<SearchSuggestion> {
        val categories = mutableListOf<SearchSuggestion>()
        if (items != null) {
            for (item in items) {
                categories.add(
                    SearchSuggestion().apply {
                        text = item.name
                        url = item.url
                        count = item.value
                    }
                )
            }
        }
        return categories
    }

    /**
     * Builds one ProductDTO per Product; a null list gives an empty result.
     */
    fun mapProducts(products: List<Product>?): List<ProductDTO> {
        val productDTOS = mutableListOf<ProductDTO>()
        if (products != null) {
            for (product in products) {
                val productDto = ProductDTO().apply {
                    productId = product.productId
                    sku = StringUtils.orEmpty(product.sku)
                    name = StringUtils.orEmpty(product.name)
                    image = StringUtils.orEmpty(product.image)
                    slug = StringUtils.orEmpty(product.slug)
                    // A missing date falls back to the moment of mapping, so the same product
                    // mapped twice can get different dates.
                    createdAt = product.createdAt ?: Date()
                    description = StringUtils.orEmpty(product.description)
                    discounted = StringUtils.orEmpty(product.discounted)
                    price = StringUtils.orEmpty(product.price)
                    specialPrice = StringUtils.orEmpty(product.specialPrice)
                    isInStock = product.isInStock
                    isInHomeDeliveryStock = product.isInHomeDeliveryStock
                    styleColorId = product.styleColorId ?: ""
                    // The selector models are derived from the whole Product, not from the fields
                    // copied above.
                    colorAndSizeSelectorUIModels = productModelMapper.getColorAndSizeSelector(product)
                    // Colors and sizes are copied into new lists only when non-empty; otherwise
                    // the DTO keeps its own default for these fields.
                    if (!CollectionUtils.isEmpty(product.availableColors)) {
                        availableColors = ArrayList(product.availableColors!!)
                    }
                    if (!CollectionUtils.isEmpty(product.sizesInStock)) {
                        sizesInStock = ArrayList(product.sizesInStock!!)
                    }
                    badges = badgeUiModelMapper.convertAll(product.badges)
                    designer = StringUtils.orEmpty(product.designerCategoryName)
                    thumbnail = StringUtils.orEmpty(product.thumbnail)
                    // Media is always rebuilt, even when the product has none, in which case the
                    // DTO gets an empty list.
                    media = let {
                        val media = mutableListOf<MediaDTO>()
                        val productMedia = product.media
                        if (!CollectionUtils.isEmpty(productMedia)) {
                            for (item in productMedia!!) {
                                // Position is kept as given while the string fields fall back to
                                // empty.
                                val mediaDto = MediaDTO(
                                    item.position,
                                    StringUtils.orEmpty(item.mediaType),
                                    StringUtils.orEmpty(item.src),
                                    StringUtils.orEmpty(item.videoUrl)
                                )
                                media += mediaDto
                            }
                        }
                        // The result is copied into an ArrayList before being assigned to the DTO.
                        return@let ArrayList(media)
                    }
                }
                productDTOS.add(productDto)
            }
        }
        return productDTOS
    }
}
