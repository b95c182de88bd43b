/*
 * Gson model for the minPrice facet: a name and a "value" array of PriceBucket read through
 * getValues, null when absent.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PriceGroup {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<PriceBucket> value = null;

    public String getName() {
        return name;
    }

    public ArrayList<PriceBucket> getValues() {
        return value;
    }
}
