/*
 * Groups one search result into three lists: products, category suggestions and filters. Each list
 * starts as an empty ArrayList, so readers get an empty list rather than null until a setter
 * replaces it.
 */
package com.daltara.nisnass.quicksearch.model.result;

import com.daltara.nisnass.home.dto.ProductDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchResults {

  private List<ProductDTO> products = new ArrayList<>();
  private List<SearchSuggestion> categories = new ArrayList<>();
  private List<SearchFilter> filters = new ArrayList<>();

  public List<SearchSuggestion> getCategories() {
    return categories;
  }

  /**
   * Getters return the stored list itself, so changes made by a caller show up here.
   */
  public List<ProductDTO> getProducts() {
    return products;
  }

  public List<SearchFilter> getFilters() {
    return filters;
  }

  /**
   * Setters store the given reference as is; passing null replaces the empty default with null.
   */
  public void setCategories(List<SearchSuggestion> categories) {
    this.categories = categories;
  }

  public void setProducts(List<ProductDTO> products) {
    this.products = products;
  }

  public void setFilters(List<SearchFilter> filters) {
    this.filters = filters;
  }
}
