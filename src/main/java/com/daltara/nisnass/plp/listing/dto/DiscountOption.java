/*
 * Gson model for one discount choice, a display name plus an integer value that stays 0 when
 * missing.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class DiscountOption {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
