/*
 * Gson model for one smart filter option: the facet name and value it applies, a display name, and
 * whether that facet allows several selections. A missing multiSelect key reads as false.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class FacetOption {
    @SerializedName("facetValue")
    private String facetValue;
    @SerializedName("name")
    private String name;
    @SerializedName("facetName")
    private String facetName;
    @SerializedName("multiSelect")
    private boolean multiSelect;

    public String getFacetName() {
        return facetName;
    }

    public String getFacetValue() {
        return facetValue;
    }

    public String getName() {
        return name;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }
}
