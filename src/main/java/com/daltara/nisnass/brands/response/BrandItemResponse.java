/*
 * Gson data holder for one brand entry in the brands JSON. Each field is filled from the key named
 * in its SerializedName annotation, and name, url and value are read through getters.
 */
package com.daltara.nisnass.brands.response;

import com.google.gson.annotations.SerializedName;

/**
 * Brand item response - data parsed from response JSON.
 */
public class BrandItemResponse {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Boxed types let a key that is missing from the JSON stay null instead of defaulting to zero
     * or false.
     */
    @SerializedName("value")
    private Integer value;

    @SerializedName("isFeaturedCategory")
    private Boolean isFeaturedCategory;

    @SerializedName("isProductClassCategory")
    private Integer isProductClassCategory;

    @SerializedName("categoryId")
    private Integer categoryId;

    @SerializedName("isComplexPromotion")
    private Integer isComplexPromotion;

    @SerializedName("parentId")
    private Integer parentId;

    @SerializedName("key")
    private String key;

    @SerializedName("level")
    private Integer level;

    @SerializedName("displayMode")
    private String displayMode;

    @SerializedName("hideInFilter")
    private Integer hideInFilter;



    /**
     * Gson can use this no-argument constructor to create the object before it sets the fields.
     */
    public BrandItemResponse(){
    }

    /**
     * Returns null when the key is absent, and the presenter turns that into an empty name.
     */
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The presenter passes this value to the row model unchanged, null included.
     */
    public Integer getValue() { return value;  }
}
