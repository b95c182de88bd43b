/*
 * Gson-mapped search payload holding nullable lists of products, category facets and category
 * tabs, each left null when its JSON key is absent.
 */
package com.daltara.nisnass.quicksearch.model.dto

import com.daltara.nisnass.plp.listing.dto.Product
import com.google.gson.annotations.SerializedName

class SearchResponse {

    @SerializedName("products")
    val products: List<Product>? = null

    @SerializedName("categories")
    val categories: List<FacetItem>? = null

    @SerializedName("categoryTabs")
    val categoryTabs: List<CategoryItem>? = null
}
