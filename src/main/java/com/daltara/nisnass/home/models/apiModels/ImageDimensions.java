/*
 * Width and height of an image, as boxed Integers so that either stays null when the JSON omits
 * it.
 */
package com.daltara.nisnass.home.models.apiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDimensions {
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("height")
    private Integer height;


    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }
}
