/*
 * Holds view-ready state for the quick search screen: a product display model, category rows,
 * product rows and tabs. QuickSearchFragment.showResults reads it, binding the tabs first and then
 * showing or hiding the product and category sections depending on whether their lists are empty.
 * The three lists default to empty, while displayModel stays null until it is set.
 */
package com.daltara.nisnass.quicksearch.model.view;

import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;
import com.daltara.nisnass.ui.views.productdisplayview.ProductDisplayViewModel;
import com.daltara.nisnass.ui.views.quicksearchcategoryview.QuickSearchCategoryUiModel;
import com.daltara.nisnass.ui.views.quicksearchproductview.QuickSearchProductViewModel;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchUIModel {

  /**
   * Used only when the product list is non-empty; the fragment then writes CTA text and a label
   * onto this object, so it must be set whenever products are.
   */
  private ProductDisplayViewModel displayModel;
  private List<QuickSearchCategoryUiModel> categories = new ArrayList<>();
  private List<QuickSearchProductViewModel> products = new ArrayList<>();
  private List<NisnassTabUIModel> tabs = new ArrayList<>();

  public List<QuickSearchCategoryUiModel> getCategories() {
    return categories;
  }

  public void setProducts(List<QuickSearchProductViewModel> products) {
    this.products = products;
  }

  public List<QuickSearchProductViewModel> getProducts() {
    return products;
  }

  public List<NisnassTabUIModel> getTabs() {
    return tabs;
  }

  public void setCategories(List<QuickSearchCategoryUiModel> categories) {
    this.categories = categories;
  }

  public ProductDisplayViewModel getDisplayModel() {
    return displayModel;
  }

  public void setTabs(List<NisnassTabUIModel> tabs) {
    this.tabs = tabs;
  }

  public void setDisplayModel(ProductDisplayViewModel displayModel) {
    this.displayModel = displayModel;
  }
}
