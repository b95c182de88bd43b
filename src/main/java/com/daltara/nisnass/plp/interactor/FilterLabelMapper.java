/*
 * Turns selected PLP filter UI models into plain strings, lists and maps: a sort label, category
 * ids, discount and size names, brand slugs, a smart-filter map and a price range label. The class
 * holds no fields, so each method works on its own input alone. The list methods return a new
 * empty list when CollectionUtils.isEmpty reports the input empty. toRangeLabel and toYesOrNull
 * can return null to mark an absent value.
 */
package com.daltara.nisnass.plp.interactor;

import android.net.Uri;
import android.text.TextUtils;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel;
import com.daltara.nisnass.plp.filters.models.SortByUiModel;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel;
import com.daltara.nisnass.plp.models.uimodels.SmartFilterUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FilterLabelMapper {
  /**
   * A null model gives "" instead of null, so callers always get a non-null label.
   */
  public String toSortLabel(SortByUiModel sortByUiModel) {
    return sortByUiModel != null ? sortByUiModel.getValue() : "";
  }


  public ArrayList<String> toSelectedCategoryNames(ArrayList<SelectedCategoryModel> selectedCategoryModels) {
    if (CollectionUtils.isEmpty(selectedCategoryModels)) {
      return new ArrayList<>();
    }
    ArrayList<String> outList = new ArrayList<>();
    ArrayList<String> parentList = new ArrayList<>();

    // Sorts the caller's own list in place by numeric id, so every id must parse as an int or
    // Integer.parseInt throws NumberFormatException. After sorting, a parent with a lower id than
    // its children is reached before them.
    Collections.sort(selectedCategoryModels, (o1, o2) -> Integer.compare(Integer.parseInt(o1.getCategoryId()),
            Integer.parseInt(o2.getCategoryId())));
    for (SelectedCategoryModel model : selectedCategoryModels) {
      // An entry whose id equals its parent id stands for the whole parent. Its id is kept and
      // recorded so that later children of it are dropped. Example: (5,5), (12,5), (13,7) give ids
      // 5 and 13; 12 is skipped because parent 5 was already recorded.
      if (TextUtils.equals(model.getCategoryId(), model.getParentCategoryId())) {
        parentList.add(model.getParentCategoryId());
        outList.add(model.getCategoryId());
      } else {
        // A child is kept only if its parent was not recorded earlier in sorted order, so a child
        // whose id sorts before its parent's stays in the output.
        if (!parentList.contains(model.getParentCategoryId())) {
          outList.add(model.getCategoryId());
        }
      }
    }
    return outList;
  }

  public ArrayList<String> copyStrings(ArrayList<String> strings) {
    if (CollectionUtils.isEmpty(strings)) {
      return new ArrayList<>();
    }
    // Shallow copy: the strings are shared, but changing the returned list does not change the
    // input list.
    ArrayList<String> outList = new ArrayList<>(strings.size());
    outList.addAll(strings);
    return outList;
  }

  public ArrayList<String> toDiscountPercentStrings(ArrayList<DiscountPercentValueUiModel> discountPercentValueUiModels) {
    if (CollectionUtils.isEmpty(discountPercentValueUiModels)) {
      return new ArrayList<>();
    }
    ArrayList<String> outList = new ArrayList<>(discountPercentValueUiModels.size());
    for (DiscountPercentValueUiModel model : discountPercentValueUiModels) {
      // String.valueOf converts the name whatever its declared type; a null object reference
      // becomes the text "null" rather than throwing.
      outList.add(String.valueOf(model.getName()));
    }
    return outList;
  }

  public ArrayList<String> toSizeCodeInnerNames(ArrayList<SizeCodeInnerUiModel> sizeInnerUiModels) {
    if (CollectionUtils.isEmpty(sizeInnerUiModels)) {
      return new ArrayList<>();
    }
    ArrayList<String> outList = new ArrayList<>(sizeInnerUiModels.size());
    for (SizeCodeInnerUiModel model : sizeInnerUiModels) {
      outList.add(model.getKey());
    }
    return outList;
  }

  public ArrayList<String> toSizeCodeNames(ArrayList<SizeCodeUiModel> inputs) {
    if (CollectionUtils.isEmpty(inputs)) {
      return new ArrayList<>();
    }
    ArrayList<String> outList = new ArrayList<>(inputs.size());
    for (SizeCodeUiModel model : inputs) {
      outList.add(model.getName());
    }
    return outList;
  }

  public Map<String, String> toSmartFilterMap(ArrayList<SmartFilterUiModel> smartFilterUiInputs) {
    Map<String, String> map = new HashMap<>();
    if (!CollectionUtils.isEmpty(smartFilterUiInputs)) {
      for (SmartFilterUiModel model : smartFilterUiInputs) {
        // A repeated facet name overwrites the earlier entry, so only the last value for each
        // facet survives.
        map.put(model.getFacetName(), model.getFacetValue());
      }
    }
    return map;
  }

  /**
   * A negative min and a non-positive max count as unset. (10,50) gives "10-50", (10,0) gives
   * "10", (-1,50) gives "-50", (0,0) gives "0", and (-1,0) gives null.
   */
  public String toRangeLabel(int min, int max) {
    String label = "";
    if (min >= 0) {
      label += min;
    }
    if (max > 0) {
      label += "-" + max;
    }
    // Both bounds unset replaces the empty string built so far with null.
    if (min < 0 && max <= 0) {
      label = null;
    }
    return label;
  }

  public ArrayList<String> toBrandSlugs(ArrayList<BrandItemUIModel> list) {
    if (CollectionUtils.isEmpty(list)) {
      return new ArrayList<>();
    }
    ArrayList<String> outList = new ArrayList<>(list.size());
    for (BrandItemUIModel brandItemUIModel : list) {
      // Uri.encode percent-escapes each brand's text so the slug can be put into a URL.
      outList.add(Uri.encode(brandItemUIModel.getTextString()));
    }
    return outList;
  }


  /**
   * True maps to "yes" and false to null, so a false flag produces no value at all.
   */
  public String toYesOrNull(boolean flag) {
    if (flag) {
      return "yes";
    }
    return null;
  }
}
