/*
 * Holds the filter groups of a product listing: colors, sales, minimum prices, size codes, rtw
 * size codes, categories, brands, shoe size codes and discount percents, each a SimpleArrayMap
 * keyed by string. The private constructor means PlpFiltersBuilder is the only way to create one.
 * Chained setters fill the builder, and build copies its field references into a new PlpFilters.
 * Any group never set stays null. Maps are kept by reference rather than copied, so changes to a
 * map after it was passed in show through the getters.
 */
package com.daltara.nisnass.plp.interactor;

import androidx.collection.SimpleArrayMap;

import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.plp.filters.models.CategoryUiModel;
import com.daltara.nisnass.plp.filters.models.ColorUiModel;
import com.daltara.nisnass.plp.filters.models.MinPriceUiModel;
import com.daltara.nisnass.plp.filters.models.SaleUIModel;
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentUiModel;

import java.util.ArrayList;

/**
 * This is data class for all the plp filters.
 */

public final class PlpFilters {
  private SimpleArrayMap<String, ArrayList<ColorUiModel>> colors;
  private SimpleArrayMap<String, SaleUIModel> sales;
  private SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices;
  private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes;
  /**
   * Same element type as sizeCodes; the two size groups are told apart only by which field holds
   * them.
   */
  private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> rtwSizeCodes;
  private SimpleArrayMap<String, CategoryUiModel> categories;
  private SimpleArrayMap<String, BrandsUIModel> brands;
  private SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes;
  private SimpleArrayMap<String, DiscountPercentUiModel> discountPercents;

  /**
   * Returns the stored map itself, or null if setBrands was never called on the builder.
   */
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

  public SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> getShoeSizeCodes() {
    return shoeSizeCodes;
  }

  public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> getRtwSizeCodes() {
    return rtwSizeCodes;
  }

  public SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> getSizeCodes() {
    return sizeCodes;
  }


  /**
   * Copies every group from the builder. The builder stays usable, and a second build shares the
   * same map references with the first.
   */
  private PlpFilters(PlpFiltersBuilder filtersBuilder) {
    colors = filtersBuilder.colors;
    sales = filtersBuilder.sales;
    minPrices = filtersBuilder.minPrices;
    sizeCodes = filtersBuilder.sizeCodes;
    rtwSizeCodes = filtersBuilder.rtwSizeCodes;
    categories = filtersBuilder.categories;
    brands = filtersBuilder.brands;
    shoeSizeCodes = filtersBuilder.shoeSizeCodes;
    discountPercents = filtersBuilder.discountPercents;
  }

  /**
   * Each setter overwrites its earlier value and returns the builder so calls can chain. No setter
   * is required before build.
   */
  public static final class PlpFiltersBuilder {
    private SimpleArrayMap<String, ArrayList<ColorUiModel>> colors;
    private SimpleArrayMap<String, SaleUIModel> sales;
    private SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices;
    private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes;
    private SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> rtwSizeCodes;
    private SimpleArrayMap<String, CategoryUiModel> categories;
    private SimpleArrayMap<String, BrandsUIModel> brands;
    private SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes;
    private SimpleArrayMap<String, DiscountPercentUiModel> discountPercents;


    public PlpFiltersBuilder setBrands(SimpleArrayMap<String, BrandsUIModel> brands) {
      this.brands = brands;
      return this;
    }

    public PlpFiltersBuilder setCategories(SimpleArrayMap<String, CategoryUiModel> categories) {
      this.categories = categories;
      return this;
    }

    public PlpFiltersBuilder setColors(SimpleArrayMap<String, ArrayList<ColorUiModel>> colors) {
      this.colors = colors;
      return this;
    }

    public PlpFiltersBuilder setDiscountPercents(SimpleArrayMap<String, DiscountPercentUiModel> discountPercents) {
      this.discountPercents = discountPercents;
      return this;
    }

    public PlpFiltersBuilder setSales(SimpleArrayMap<String, SaleUIModel> sales) {
      this.sales = sales;
      return this;
    }

    public PlpFiltersBuilder setMinPrices(SimpleArrayMap<String, ArrayList<MinPriceUiModel>> minPrices) {
      this.minPrices = minPrices;
      return this;
    }

    public PlpFiltersBuilder setShoeSizeCodes(SimpleArrayMap<String, ArrayList<ShoeSizeCodeUiModel>> shoeSizeCodes) {
      this.shoeSizeCodes = shoeSizeCodes;
      return this;
    }

    public PlpFiltersBuilder setRtwSizeCodes(SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> rtwSizeCodes) {
      this.rtwSizeCodes = rtwSizeCodes;
      return this;
    }

    public PlpFiltersBuilder setSizeCodes(SimpleArrayMap<String, ArrayList<SizeCodeUiModel>> sizeCodes) {
      this.sizeCodes = sizeCodes;
      return this;
    }

    /**
     * Creates a new PlpFilters on each call with no validation, so unset groups arrive as null.
     */
    public PlpFilters build() {
      return new PlpFilters(this);
    }
  }
}
