/*
 * Gson model for one price range option with a name, min and max bounds and a count. Getters
 * expose all but count, and missing numbers stay 0.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class PriceBucket {
    @SerializedName("name")
    private String name;
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    @SerializedName("count")
    private int count;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }
}
