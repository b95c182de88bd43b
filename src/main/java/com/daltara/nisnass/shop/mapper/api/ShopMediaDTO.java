/*
 * Holds one media entry read by Gson from the keys contentType, details, fileName and url; url is
 * the only field with a getter, and ShopUIMapper turns it into the brand logo address.
 */
package com.daltara.nisnass.shop.mapper.api;

import com.daltara.nisnass.home.models.apiModels.MediaDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopMediaDTO {

    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("details")
    @Expose
    private MediaDetails details;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return this.url;
    }
}
