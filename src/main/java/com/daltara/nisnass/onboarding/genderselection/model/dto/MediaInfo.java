/*
 * Gson model of a media file's size and optional image dimensions.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.annotations.SerializedName;

public class MediaInfo {

    @SerializedName("image")
    public ImageSize image;

    @SerializedName("size")
    public Integer size;
}
