/*
 * Gson data holder for the whole brands response: the brand list and the category tabs, either of
 * which stays null when its key is missing from the JSON.
 */
package com.daltara.nisnass.brands.response;

import com.daltara.nisnass.quicksearch.model.dto.CategoryItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Brands response - data parsed from response JSON.
 */
public class BrandsResponse {

    @SerializedName("brands")
    private List<BrandItemResponse> brands;

    /**
     * The explicit null is the same as the default, and BrandsPresenter checks for null before it
     * maps the tabs.
     */
    @SerializedName("categoryTabs")
    private List<CategoryItem> categoryTabs = null;

    public List<BrandItemResponse> getBrands() { return brands; }

    public List<CategoryItem> getCategoryTabs() {
        return categoryTabs;
    }
}
