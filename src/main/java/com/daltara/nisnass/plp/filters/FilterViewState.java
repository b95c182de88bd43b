/*
 * Holds the filter selections and paging values that a FilterView needs, and replays them onto it.
 * Callers fill the fields through the setters, and then apply passes all ten values to
 * FilterView.applyFilters in a single call.
 */
package com.daltara.nisnass.plp.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.plp.filters.category.SelectedCategoryModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel;
import com.daltara.nisnass.plp.filters.models.SizeCodeUiModel;
import com.daltara.nisnass.plp.models.uimodels.DiscountPercentValueUiModel;

import java.util.ArrayList;

/**
 * Each field is null, false or 0 until its setter runs, and apply forwards those defaults
 * unchanged.
 */
public class FilterViewState extends BaseViewState<FilterView> implements Parcelable {

    ArrayList<String> selectedColors;

    boolean onSale;

    int page;

    int pageSize;

    ArrayList<SelectedCategoryModel> selectedCategories;

    ArrayList<SizeCodeUiModel> sizeCodes;

    ArrayList<SizeCodeUiModel> selectedSizeCodes;

    ArrayList<BrandItemUIModel> brands;

    ArrayList<SizeCodeInnerUiModel> innerSizeCodes;

    ArrayList<DiscountPercentValueUiModel> discountPercents;


    public FilterViewState() {
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The list setters keep the caller's list itself rather than a copy, so later edits to that
     * list show up at the next apply.
     */
    public void setSelectedSizeCodes(ArrayList<SizeCodeUiModel> selectedSizeCodes) {
        this.selectedSizeCodes = selectedSizeCodes;
    }

    public void setSelectedColors(ArrayList<String> selectedColors) {
        this.selectedColors = selectedColors;
    }

    public void setDiscountPercents(ArrayList<DiscountPercentValueUiModel> discountPercents) {
        this.discountPercents = discountPercents;
    }

    public void setInnerSizeCodes(ArrayList<SizeCodeInnerUiModel> innerSizeCodes) {
        this.innerSizeCodes = innerSizeCodes;
    }

    public void setSizeCodes(ArrayList<SizeCodeUiModel> sizeCodes) {
        this.sizeCodes = sizeCodes;
    }

    public FilterViewState(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * fromRestore is not read, so a restore and a fresh apply give the view identical arguments.
     * The argument order has to match the applyFilters parameter list.
     */
    @Override
    public void apply(FilterView view, boolean fromRestore) {
        view.applyFilters(selectedColors, onSale, page, pageSize, selectedCategories, sizeCodes,
                selectedSizeCodes, brands, innerSizeCodes,discountPercents);
    }

    public void setSelectedCategories(ArrayList<SelectedCategoryModel> selectedCategories) {
        this.selectedCategories = selectedCategories;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBrands(ArrayList<BrandItemUIModel> brands) {
        this.brands = brands;
    }

    /**
     * Parcelable creator: createFromParcel goes through the Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<FilterViewState> CREATOR = new Creator<FilterViewState>() {
        @Override
        public FilterViewState createFromParcel(Parcel in) {
            return new FilterViewState(in);
        }

        @Override
        public FilterViewState[] newArray(int size) {
            return new FilterViewState[size];
        }
    };
}
