package com.daltara.nisnass.videoplayer;

/**
 * Wraps a video url.
 */
public class VideoSource {

    private String url;

    /**
     * Stores the url as given; null is not rejected.
     */
    public VideoSource(String url) {
        this.url = url;
    }

    /**
     * Retrieves the Video url.
     * @return Wrapped url.
     */
    public String getUrl() {
        return url;
    }
}
