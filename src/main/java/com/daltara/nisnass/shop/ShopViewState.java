/*
 * Holds the last shop screen content so it can be replayed onto a ShopFragmentView and can survive
 * being written to a Parcel. The setters fill three fields, and apply pushes all three to the view
 * in one showShopWithTab call. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.daltara.nisnass.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.shop.models.ui.ShopUIModel;
import com.daltara.nisnass.ui.views.nisnasstablayout.NisnassTabUIModel;

public class ShopViewState extends BaseViewState<ShopFragmentView> implements Parcelable {

    public static final Creator<ShopViewState> CREATOR = new Creator<ShopViewState>() {
        @Override
        public ShopViewState createFromParcel(Parcel in) {
            return new ShopViewState(in);
        }

        @Override
        public ShopViewState[] newArray(int size) {
            return new ShopViewState[size];
        }
    };
    /**
     * Any of the three fields may still be null or false when apply or writeToParcel runs, if its
     * setter was never called.
     */
    ShopUIModel uiModel;
    boolean hasTabs;
    NisnassTabUIModel tabUiModel;

    public ShopViewState() {
    }

    protected ShopViewState(Parcel in) {
        uiModel = in.readParcelable(ShopUIModel.class.getClassLoader());
        // The boolean travels as one byte: true is written as 1 and false as 0, and any nonzero
        // byte reads back as true.
        hasTabs = in.readByte() != 0;
        tabUiModel = in.readParcelable(NisnassTabUIModel.class.getClassLoader());
    }

    @Override
    public void apply(ShopFragmentView view, boolean animateTransition) {
        // Passes the stored values as they are, so a view must accept null models if no setter
        // ran.
        view.showShopWithTab(uiModel, hasTabs, tabUiModel);
    }

    public void setUiModel(ShopUIModel uiModel) {
        this.uiModel = uiModel;
    }

    public void setHasTabs(boolean hasTabs) {
        this.hasTabs = hasTabs;
    }

    public void setTabUiModel(NisnassTabUIModel tabUiModel) {
        this.tabUiModel = tabUiModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: uiModel, then the hasTabs byte, then
        // tabUiModel. Reordering would read data into the wrong fields.
        dest.writeParcelable(uiModel, flags);
        dest.writeByte((byte) (hasTabs ? 1 : 0));
        dest.writeParcelable(tabUiModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
