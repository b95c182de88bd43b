/*
 * Gson model of a media file: its URL, file name, content type and a nested MediaDetails, which in
 * turn holds ImageDimensions. HomeBanner.getMedia returns this type.
 */
package com.daltara.nisnass.home.models.apiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaFile {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("details")
    private MediaDetails details;

    @Expose
    @SerializedName("fileName")
    private String fileName;
    @Expose
    @SerializedName("contentType")
    private String contentType;

    public MediaDetails getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }
}
