/*
 * Rendering contract for the brands screen. It shows the brands with a selected tab and search
 * query, the brands alone, or a given list of brand items with a brands model.
 */
package com.daltara.nisnass.brands;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

import java.util.List;

public interface BrandsView extends BaseView {
  void showBrandsWithTab(BrandsUIModel brandsUIModel, NisnassTabUIModel selectedTab, String query);
  void showBrands(BrandsUIModel brandsUIModel);
  void showBrandItems(BrandsUIModel categoryUIModel, List<BrandItemUIModel> value);
}
