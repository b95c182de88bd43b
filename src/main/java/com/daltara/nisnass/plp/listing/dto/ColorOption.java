/*
 * Gson model for one color choice, with a name, an integer value, a hex code, an image reference
 * and a luminance number. Gson sets only the keys present, so missing numbers stay 0 and missing
 * strings stay null.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class ColorOption {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;
    @SerializedName("hex")
    private String hex;
    @SerializedName("image")
    private String image;
    @SerializedName("luminance")
    private double luminance;

    public String getHex() {
        return hex;
    }

    public String getImage() {
        return image;
    }

    public double getLuminance() {
        return luminance;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
