/*
 * Gson model for how an option looks: a hex code and a swatch image reference, either of which is
 * null when absent from the JSON.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class ColorSwatch {

    @SerializedName("hex")
    private String hex;
    @SerializedName("swatchImage")
    private String swatchImage;

    public String getHex() {
        return hex;
    }

    public String getSwatchImage() {
        return swatchImage;
    }
}
