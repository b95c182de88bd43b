/*
 * Parcelable container for the brands screen state: the sorted brand rows, the alphabet index
 * entries and the category tabs. The no-argument constructor starts all three lists empty, and the
 * setters replace them. writeToParcel and the Parcel constructor must keep the same field order,
 * or the state read back from a Parcel will not match what was written.
 */
package com.daltara.nisnass.brands.models.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

import java.util.ArrayList;
import java.util.List;

public class BrandsUIModel implements Parcelable {

    /**
     * This list is written with writeTypedList and is read back through BrandItemUIModel.CREATOR.
     */
    private ArrayList<BrandItemUIModel> brandItems;
    /**
     * This list is written with writeList, which records each element's class, so reading it needs
     * NisAlphabetItem's class loader.
     */
    private ArrayList<NisAlphabetItem> alphabetItems;
    private List<NisnassTabUIModel> tabs;

    public BrandsUIModel(){
        this.brandItems = new ArrayList<>();
        this.alphabetItems = new ArrayList<>();
        this.tabs = new ArrayList<>();
    }

    /**
     * The getter returns the stored list itself, not a copy, so callers that change it also change
     * the model.
     */
    public ArrayList<NisAlphabetItem> getAlphabetItems() {

        return alphabetItems;
    }

    public ArrayList<BrandItemUIModel> getBrandItems() {

        return brandItems;
    }

    public List<NisnassTabUIModel> getTabs() {
        return tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order brands, alphabet items, tabs. The Parcel constructor
        // reads them in that same order, so any change must be made in both places.
        dest.writeTypedList(this.brandItems);
        dest.writeList(this.alphabetItems);
        dest.writeList(this.tabs);
    }

    /**
     * The setter stores the caller's list as given, and a null argument is not replaced by an
     * empty list.
     */
    public void setAlphabetItems(ArrayList<NisAlphabetItem> alphabetItems) {
        this.alphabetItems = alphabetItems;
    }

    public void setBrandItems(ArrayList<BrandItemUIModel> brandItems) {
        this.brandItems = brandItems;
    }

    public void setTabs(List<NisnassTabUIModel> tabs) {
        this.tabs = tabs;
    }

    protected BrandsUIModel(Parcel in) {
        this.brandItems = in.createTypedArrayList(BrandItemUIModel.CREATOR);
        // readList adds into an existing list, so an empty one is created first.
        this.alphabetItems = new ArrayList<NisAlphabetItem>();
        in.readList(this.alphabetItems, NisAlphabetItem.class.getClassLoader());
        this.tabs = new ArrayList<>();
        in.readList(this.tabs, NisnassTabUIModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<BrandsUIModel> CREATOR = new Parcelable.Creator<BrandsUIModel>() {
        @Override
        public BrandsUIModel createFromParcel(Parcel source) {
            return new BrandsUIModel(source);
        }

        @Override
        public BrandsUIModel[] newArray(int size) {
            return new BrandsUIModel[size];
        }
    };
}
