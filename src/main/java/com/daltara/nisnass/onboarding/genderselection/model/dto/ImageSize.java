/*
 * Gson model of image height and width, left null when absent from the JSON.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.annotations.SerializedName;

public class ImageSize {
    @SerializedName("height")
    public Integer height;
    @SerializedName("width")
    public Integer width;
}
