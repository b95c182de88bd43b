/*
 * Mutable holder for product-listing state, read and written through plain getters and setters
 * with no validation or synchronization. Every field starts null until it is set.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.plp.ui.PlpUiModel;

public final class PlpFilterState {

  private String categoryName;

  private String categoryId;

  /**
   * Stored by reference: getPlpUiModel returns the same object passed to setPlpUiModel, so changes
   * made to it elsewhere show through here.
   */
  private PlpUiModel plpModel;

  private String searchQuery;

  private String sortOrder;

  private String filterTag;

  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public PlpUiModel getPlpUiModel() {
    return plpModel;
  }

  public String getSearchQuery() {
    return searchQuery;
  }

  public String getSortOrder() {
    return sortOrder;
  }

  public void setPlpUiModel(PlpUiModel plpModel) {
    this.plpModel = plpModel;
  }

  public String getFilterTag() {
    return filterTag;
  }

  public void setSearchQuery(String searchQuery) {
    this.searchQuery = searchQuery;
  }

  public void setSortOrder(String sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setFilterTag(String filterTag) {
    this.filterTag = filterTag;
  }
}
