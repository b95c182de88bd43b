/*
 * Gson model for the brand facet: a "name" string and a "value" array of BrandItemResponse
 * entries. The list stays null when the JSON lacks the array, so check before iterating.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.daltara.nisnass.brands.response.BrandItemResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrandGroup {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<BrandItemResponse> value = null;

    public ArrayList<BrandItemResponse> getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
