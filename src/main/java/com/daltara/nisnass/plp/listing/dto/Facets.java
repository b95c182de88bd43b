/*
 * Gson model gathering the facet groups of a listing response, one field per JSON key, each null
 * when its key is absent. sizeCode and rtwSizeCode share the SizeCodeGroup type with flat entry
 * lists, while shoeSizeCode nests its entries per country through ShoeSizeCodeGroup. Brands arrive
 * under the key "designerCategoryName" as a BrandGroup, and discountPercentRounded maps to
 * DiscountPercentRounded. Every getter returns the parsed object directly, without copying.
 */
package com.daltara.nisnass.plp.listing.dto;

import com.google.gson.annotations.SerializedName;

public class Facets {
    @SerializedName("sizeCode")
    private SizeCodeGroup sizeCode;
    @SerializedName("shoeSizeCode")
    private ShoeSizeCodeGroup shoeSizeCode;
    @SerializedName("rtwSizeCode")
    private SizeCodeGroup rtwSizeCode;
    @SerializedName("color")
    private ColorGroup color;
    @SerializedName("minPrice")
    private PriceGroup minPrice;
    @SerializedName("discounted")
    private DiscountGroup2 discounted;
    @SerializedName("categories")
    private CategoryFacet categories;
    @SerializedName("designerCategoryName")
    private BrandGroup designerCategoryName;
    @SerializedName("discountPercentRounded")
    private DiscountPercentRounded discountPercentRounded;

    public BrandGroup getDesignerCategoryName() {
        return designerCategoryName;
    }

    public CategoryFacet getCategories() {
        return categories;
    }

    public ColorGroup getColor() {
        return color;
    }

    public DiscountPercentRounded getDiscountPercentRounded() {
        return discountPercentRounded;
    }

    public DiscountGroup2 getDiscounted() {
        return discounted;
    }

    public PriceGroup getMinPrice() {
        return minPrice;
    }

    public ShoeSizeCodeGroup getShoeSizeCode() {
        return shoeSizeCode;
    }

    public SizeCodeGroup getSizeCode() {
        return sizeCode;
    }

    public SizeCodeGroup getRtwSizeCode() {
        return rtwSizeCode;
    }
}
