/*
 * Gson model for a listing page with its sort options, facets and pagination. Each field is null
 * when its key is missing, so sortBy may be null rather than empty.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlpPage {

    @SerializedName("sortBy")
    private ArrayList<NameValue> sortBy = null;
    @SerializedName("facets")
    private Facets facets;
    @SerializedName("pagination")
    private Pagination pagination;

    public Facets getFacets() {
        return facets;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public ArrayList<NameValue> getSortBy() {
        return sortBy;
    }
}
