/*
 * Gson model for the color facet: a "name" and a "value" array of ColorOption read through
 * getValues. The list is null when the JSON omits it.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ColorGroup {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private ArrayList<ColorOption> value = null;

    public String getName() {
        return name;
    }

    public ArrayList<ColorOption> getValues() {
        return value;
    }

}
