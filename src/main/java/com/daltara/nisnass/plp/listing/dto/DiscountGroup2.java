/*
 * Gson model for the discounted facet: a "name" and a "value" array of DiscountOption exposed
 * through getValues, null when absent.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiscountGroup2 {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<DiscountOption> value = null;

    public String getName() {
        return name;
    }

    public ArrayList<DiscountOption> getValues() {
        return value;
    }
}
