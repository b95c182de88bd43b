/*
 * Gson model grouping FilterEntry values under a country name. Unlike the other groups, it reads
 * the keys "countryName" and "values".
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryGroup {

    @SerializedName("countryName")
    private String countryName;
    @SerializedName("values")
    private ArrayList<FilterEntry> values = null;

    public String getCountryName() {
        return countryName;
    }

    public ArrayList<FilterEntry> getValues() {
        return values;
    }
}
