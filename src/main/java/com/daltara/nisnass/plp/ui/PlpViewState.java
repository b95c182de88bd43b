/*
 * Holds the page number, filter model and sort model for the product list screen, and replays them
 * to a PlpView through apply. It is Parcelable, yet its parcel methods carry no data. A state
 * rebuilt through CREATOR therefore starts with page 0 and null filter and sort models.
 */
package com.daltara.nisnass.plp.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.plp.filters.FilterModel;
import com.daltara.nisnass.plp.filters.models.SortByUiModel;

public class PlpViewState extends BaseViewState<PlpView> implements Parcelable {

    int page;

    FilterModel filterModel;

    SortByUiModel sortByModel;

    public static final Creator<PlpViewState> CREATOR = new Creator<PlpViewState>() {
        @Override
        public PlpViewState createFromParcel(Parcel source) {
            return new PlpViewState(source);
        }

        @Override
        public PlpViewState[] newArray(int size) {
            return new PlpViewState[size];
        }
    };

    @Override
    public void apply(PlpView view, boolean animate) {
        // Fields are passed as they stand. If a setter was never called, the view gets page 0 or a
        // null model.
        view.showFilteredPage(page, filterModel, sortByModel);
    }

    // Nothing is read back from the parcel.
    protected PlpViewState(Parcel in) {
    }

    public PlpViewState() {
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public void setSortByModel(SortByUiModel sortByModel) {
        this.sortByModel = sortByModel;
    }


    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, which matches the parcel constructor reading nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
