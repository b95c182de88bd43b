/*
 * Wraps one URL string, set by the constructor and read through getUrl.
 */
package com.daltara.nisnass.sizeguide;

public class SizeGuideUrl {
    String url;

    public SizeGuideUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
