/*
 * Gson model of a media file: content type, URL, file name and a nested MediaInfo with its size
 * and image dimensions.
 */
package com.daltara.nisnass.onboarding.genderselection.model.dto;

import com.google.gson.annotations.SerializedName;

public class MediaFile {

    @SerializedName("contentType")
    public String contentType;

    @SerializedName("url")
    public String url;

    @SerializedName("details")
    public MediaInfo details;

    @SerializedName("fileName")
    public String fileName;
}
