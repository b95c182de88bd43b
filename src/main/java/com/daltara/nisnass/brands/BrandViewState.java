/*
 * Saved state for the brands screen, holding the query, brand list and selected tab; apply replays
 * them into a BrandsView.
 */
package com.daltara.nisnass.brands;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.brands.models.ui.BrandsUIModel;
import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

public class BrandViewState extends BaseViewState<BrandsView> implements Parcelable {

  /**
   * Starts as an empty string, while brands and selectedTab start null.
   */
  String query = "";
  BrandsUIModel brands;

  NisnassTabUIModel selectedTab;

  public BrandViewState() {
  }

  public void setSelectedTab(NisnassTabUIModel selectedTab) {
    this.selectedTab = selectedTab;
  }


  @Override
  public void apply(BrandsView view, boolean retained) {
    view.showBrandsWithTab(brands, selectedTab, query);
  }

  public void setBrands(BrandsUIModel brands) {
    this.brands = brands;
  }

  public BrandsUIModel getBrands() {
    return brands;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  protected BrandViewState(Parcel in) {
  }

  public static final Creator<BrandViewState> CREATOR = new Creator<BrandViewState>() {
    @Override
    public BrandViewState createFromParcel(Parcel source) {
      return new BrandViewState(source);
    }

    @Override
    public BrandViewState[] newArray(int size) {
      return new BrandViewState[size];
    }
  };
}
