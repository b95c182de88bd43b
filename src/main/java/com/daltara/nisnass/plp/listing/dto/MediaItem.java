/*
 * Gson model for one media entry: its position, source, media type and an optional video URL. A
 * missing position stays 0 and missing strings stay null.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class MediaItem {

    @SerializedName("position")
    private int position;
    @SerializedName("src")
    private String src;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("videoUrl")
    private String videoUrl;

    public String getMediaType() {
        return mediaType;
    }

    public int getPosition() {
        return position;
    }

    public String getSrc() {
        return src;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
