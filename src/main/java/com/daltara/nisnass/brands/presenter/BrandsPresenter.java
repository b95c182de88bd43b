/*
 * Maps the brands network response into a BrandsUIModel for the list screen. toBrandsUIModel is
 * the entry point: it passes the brand list to buildBrandsUIModel, which maps each entry to a row
 * model, then sorts the rows and builds alphabet index entries with the injected AlphabeticalList.
 * After that, tabs mapped from the category items are attached. The null and empty checks along
 * the way turn absent input into empty lists rather than null.
 */
package com.daltara.nisnass.brands.presenter;

import android.text.TextUtils;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.brands.models.ui.NisAlphabetItem;
import com.daltara.nisnass.brands.response.BrandItemResponse;
import com.daltara.nisnass.brands.response.BrandsResponse;
import com.daltara.nisnass.core.base.ValidationHelper;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.quicksearch.model.dto.CategoryItem;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * BrandsPresenter for mapping brands responses to UI models
 *
 */
public class BrandsPresenter extends ValidationHelper {

    /**
     * One shared helper both sorts the rows and builds the index, and this same instance is used
     * for every call.
     */
    AlphabeticalList<BrandItemUIModel> alphabeticalList;

    public BrandsPresenter(AlphabeticalList<BrandItemUIModel> alphabeticalList) {
        this.alphabeticalList = alphabeticalList;
    }

    /**
     * Keeps the response order, because sorting happens later in buildBrandsUIModel. Example: an
     * entry with name null, url "" and value 7 becomes a row with text "", url "" and value 7.
     */
    private ArrayList<BrandItemUIModel> mapBrandItems(List<BrandItemResponse> listBrandItems) {
        ArrayList<BrandItemUIModel> brandItems = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(listBrandItems)) {
            for (BrandItemResponse itemResponse : listBrandItems) {
                // A null name becomes an empty string, so the row model always gets text to
                // display and sort on.
                String textString = itemResponse.getName() == null ? "" : itemResponse.getName();
                BrandItemUIModel brandItem = new BrandItemUIModel(textString);
                // TextUtils.isEmpty is true for both null and "", so the stored url is never null.
                String url = TextUtils.isEmpty(itemResponse.getUrl()) ? "" : itemResponse.getUrl();
                brandItem.setUrl(url);
                // The value is copied unchanged and may be null.
                brandItem.setValue(itemResponse.getValue());
                brandItems.add(brandItem);
            }
        }
        return brandItems;
    }

    private List<NisnassTabUIModel> mapCategoryTabs(List<CategoryItem> categoryTabs) {
        List<NisnassTabUIModel> tabs = new ArrayList<>();
        // Unless isNull holds for the list, each category maps field by field to a tab, keeping
        // its selected flag and its position.
        if (!isNull(categoryTabs)) {
            for (CategoryItem categoryItem: categoryTabs) {
                NisnassTabUIModel tab = new NisnassTabUIModel();
                tab.setName(categoryItem.getName());
                tab.setCategoryId(categoryItem.getCategoryId());
                tab.setCategoryUrl(categoryItem.getUrl());
                tab.setSelected(categoryItem.getIsSelected());
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * map the body response of the set of brands.
     */
    public BrandsUIModel toBrandsUIModel(BrandsResponse brandsBody) {
        BrandsUIModel brandsUIModel;
        // This empty model is returned when the body is missing, so the caller gets a model, not
        // null.
        BrandsUIModel brandsUIModelReturned = new BrandsUIModel();
        if (!isNull(brandsBody)) {
            brandsUIModel = buildBrandsUIModel(brandsBody.getBrands());
            List<NisnassTabUIModel> tabs = mapCategoryTabs(brandsBody.getCategoryTabs());
            // Tabs are attached after the brand list is built, because buildBrandsUIModel returns
            // a model whose tab list is empty.
            brandsUIModel.setTabs(tabs);
            brandsUIModelReturned = brandsUIModel;
        }
        return brandsUIModelReturned;
    }

    /**
     * Build theBrandsUIModel from a response of a list of brands.
     */
    public BrandsUIModel buildBrandsUIModel(List<BrandItemResponse> brands) {

        BrandsUIModel brandsUIModel = new BrandsUIModel();

        // With no brands, no sort runs and the model keeps its empty lists.
        if (!CollectionUtils.isListEmpty(brands)) {
            ArrayList<NisAlphabetItem> alphabetItemsList = new ArrayList<>();

            ArrayList<BrandItemUIModel> brandItems = mapBrandItems(brands);
            // Sorting runs before buildAlphabetItems, so that call and the stored model both
            // receive the rows in their final order.
            alphabeticalList.sort(brandItems);
            // The fresh list is passed in and then stored as is, so the model holds whatever this
            // call adds to it.
            alphabeticalList.buildAlphabetItems(brandItems, alphabetItemsList);
            brandsUIModel.setBrandItems(brandItems);
            brandsUIModel.setAlphabetItems(alphabetItemsList);
        }

        return brandsUIModel;
    }

}
