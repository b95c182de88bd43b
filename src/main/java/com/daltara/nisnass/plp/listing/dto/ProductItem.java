/*
 * Gson model for one product summary with id, name, title and its SKU list. The list is null
 * rather than empty when the JSON omits "skus".
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductItem {

    @SerializedName("id")
    private String id;
    @SerializedName("skus")
    private List<String> skus = null;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getSkus() {
        return skus;
    }

    public String getTitle() {
        return title;
    }

}
