/*
 * Gson model for the category facet, pairing its "name" with a single Category object under
 * "value" rather than a list.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class CategoryFacet {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private Category value;

    public String getName() {
        return name;
    }

    public Category getValue() {
        return value;
    }

}
