/*
 * Gson model for the top-level product listing response: the product hits, applied filters, smart
 * filters, facets, route type, sort options, pagination, category URL and name, and a
 * HomeSectionResponse content block. Every reference field is null when its key is missing.
 * appliedFilterEntities is typed as a list of plain Objects, which Gson fills with its generic
 * maps, lists and primitives; that field and facets have no getters. The getters return the parsed
 * objects without copying.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.daltara.nisnass.home.models.apiModels.HomeSectionResponse;
import com.daltara.nisnass.plp.region.filters.AppliedFilters;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListingResponse {
    @SerializedName("hits")
    private List<Product> hits = null;
    @SerializedName("appliedFilters")
    private AppliedFilters appliedFilters = null;
    @SerializedName("appliedFilterEntities")
    private List<Object> appliedFilterEntities = null;
    @SerializedName("smartFilters")
    private FacetSelection smartFilters;
    @SerializedName("facets")
    private Facets facets;
    @SerializedName("routeType")
    private String routeType;
    @SerializedName("sortBy")
    private ArrayList<NameValue> sortBy = null;
    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("categoryUrl")
    private String categoryUrl;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("content")
    private HomeSectionResponse content;

    public AppliedFilters getAppliedFilters() {
        return appliedFilters;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public HomeSectionResponse getContent() {
        return content;
    }

    public List<Product> getHits() {
        return hits;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public String getRouteType() {
        return routeType;
    }

    public FacetSelection getSmartFilters() {
        return smartFilters;
    }

    public ArrayList<NameValue> getSortBy() {
        return sortBy;
    }
}
