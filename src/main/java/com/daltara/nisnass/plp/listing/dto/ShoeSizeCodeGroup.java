/*
 * Gson model for the shoe size facet: a name and a "value" array of CountryGroup, so shoe sizes
 * are listed per country. The list is null when absent.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShoeSizeCodeGroup {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<CountryGroup> value = null;

    public String getName() {
        return name;
    }

    public ArrayList<CountryGroup> getValue() {
        return value;
    }

}
