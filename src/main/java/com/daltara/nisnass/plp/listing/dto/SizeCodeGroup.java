/*
 * Gson model for a size facet: a name and a "value" array of FilterEntry. Facets uses it for both
 * sizeCode and rtwSizeCode.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SizeCodeGroup {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<FilterEntry> value = null;

    public String getName() {
        return name;
    }

    public ArrayList<FilterEntry> getValue() {
        return value;
    }
}
