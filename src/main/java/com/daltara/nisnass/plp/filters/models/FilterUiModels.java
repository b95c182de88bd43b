/*
 * Container for the filter UI models of a listing, each kept in a SimpleArrayMap keyed by String,
 * plus one key string. It is filled once through the constructor and only read afterwards through
 * getters. The getters return the stored maps themselves, not copies, so a change made through one
 * getter is seen by every other holder of this object.
 */
package com.daltara.nisnass.plp.filters.models;

import androidx.collection.SimpleArrayMap;

import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentUiModel;

import java.util.ArrayList;

/**
 * Wrapper of the filter UI models
 */
public class FilterUiModels {
    /**
     * Colors, min prices and the size-code maps hold a list per key, while sales, categories,
     * brands and discount percents hold a single model per key.
     */
    private SimpleArrayMap<String, ArrayList<ColorUiModel>> colors;
    private SimpleArrayMap<String, SaleUIModel> sales;
    private SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices;
    private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes;
    /**
     * Uses the same element type as sizeCodes, so both kinds of size list can be handled by the
     * same code.
     */
    private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> secondarySizeCodes;
    /**
     * A plain string kept alongside the maps and returned unchanged by getKey().
     */
    private String key;
    private SimpleArrayMap<String, CategoryUiModel> categories;
    private SimpleArrayMap<String, BrandsUIModel> brands;
    private SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes;
    private SimpleArrayMap<String, DiscountPercentUiModel> discountPercents;

    /**
     * Each map is stored by reference with no copying or null checks, so a null argument makes the
     * matching getter return null.
     */
    public FilterUiModels(ArrayList<SortByUiModel> sortByItems, SimpleArrayMap<String, ArrayList<ColorUiModel>> colors, SimpleArrayMap<String, SaleUIModel> sales, SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices, SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes, SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> secondarySizeCodes, String key, SimpleArrayMap<String, CategoryUiModel> categories, SimpleArrayMap<String, BrandsUIModel> brands, SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes, SimpleArrayMap<String, DiscountPercentUiModel> discountPercents) {
        this.colors = colors;
        this.sales = sales;
        this.minPrices = minPrices;
        this.sizeCodes = sizeCodes;
        this.secondarySizeCodes = secondarySizeCodes;
        this.key = key;
        this.categories = categories;
        this.brands = brands;
        this.shoeSizeCodes = shoeSizeCodes;
        this.discountPercents = discountPercents;
    }

    public SimpleArrayMap<String, BrandsUIModel> getBrands() {
        return brands;
    }

    public SimpleArrayMap<String, CategoryUiModel> getCategories() {
        return categories;
    }

    public SimpleArrayMap<String, ArrayList<ColorUiModel>> getColors() {
        return colors;
    }

    public SimpleArrayMap<String, DiscountPercentUiModel> getDiscountPercents() {
        return discountPercents;
    }

    public SimpleArrayMap<String, SaleUIModel> getSales() {
        return sales;
    }

    public SimpleArrayMap<String, ArrayList<MinPriceUiModel>> getMinPrices() {
        return minPrices;
    }

    public String getKey() {
        return key;
    }

    public SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> getShoeSizeCodes() {
        return shoeSizeCodes;
    }

    public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> getSecondarySizeCodes() {
        return secondarySizeCodes;
    }

    public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> getSizeCodes() {
        return sizeCodes;
    }
}
