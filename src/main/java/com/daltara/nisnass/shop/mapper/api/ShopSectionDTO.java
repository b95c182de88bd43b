/*
 * One shop content section parsed by Gson, carrying its type, name, start and end dates, category
 * URLs, brand logo and component list. Only the brand logo and components have getters, which
 * ShopUIMapper reads for the logo URL and the rendered components.
 */
package com.daltara.nisnass.shop.mapper.api;

import com.daltara.nisnass.component.componentfragment.CategoryUrlTypeAdapter;
import com.daltara.nisnass.component.componentfragment.models.api.ComponentModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSectionDTO {

    @SerializedName("_type")
    @Expose
    private String type;
    @SerializedName("brandLogo")
    private ShopMediaDTO brandLogo;
    /**
     * Gson reads this key through CategoryUrlTypeAdapter instead of its default list handling, so
     * the JSON shapes accepted here are set by that adapter.
     */
    @SerializedName("categoryUrl")
    @Expose
    @JsonAdapter(CategoryUrlTypeAdapter.class)
    private List<String> categoryUrls = null;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("components")
    @Expose
    private List<ComponentModel> components = null;

    public ShopMediaDTO getBrandLogo() {
        return brandLogo;
    }

    public List<ComponentModel> getComponents() {
        return components;
    }

}
