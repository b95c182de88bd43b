/*
 * Top-level shop response filled by Gson from the content and categoryTabs keys; either field
 * stays null when its key is absent, and ShopUIMapper checks both for that.
 */
package com.daltara.nisnass.shop.mapper.api;

import com.daltara.nisnass.quicksearch.model.dto.CategoryItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopResponseDTO {

    @SerializedName("content")
    private ShopSectionDTO content;
    @SerializedName("categoryTabs")
    private List<CategoryItem> categoryTabs = null;

    public List<CategoryItem> getCategoryTabs() {
        return categoryTabs;
    }

    public ShopSectionDTO getContent() {
        return content;
    }
}
