/*
 * Size and image dimensions of a media file, with the image object nested as ImageDimensions.
 */
package com.daltara.nisnass.home.models.apiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaDetails {

    @Expose
    @SerializedName("size")
    private Integer size;

    @Expose
    @SerializedName("image")
    private ImageDimensions image;

    public ImageDimensions getImage() {
        return image;
    }
}
