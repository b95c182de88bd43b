/*
 * Parcelable view state for the home screen that keeps the current component list and replays it
 * into a HomeView when applied. Only the components list is written to and read from the Parcel,
 * so writing and reading stay symmetric.
 */
package com.daltara.nisnass.home.ui.viewstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.myorders.model.ui.OrderUIModel;
import com.daltara.nisnass.component.componentfragment.models.ui.UIComponentDTO;
import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.home.presenter.HomeView;

import java.util.ArrayList;

public class HomeViewState extends BaseViewState<HomeView> implements Parcelable {

    ArrayList<UIComponentDTO> components;

    public HomeViewState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(components);
    }

    protected HomeViewState(Parcel in) {
        // Read back with UIComponentDTO.CREATOR; a null list comes back as null, because
        // writeTypedList writes a marker for null and createTypedArrayList returns null for it.
        components = in.createTypedArrayList(UIComponentDTO.CREATOR);
    }

    @Override
    public void apply(HomeView view, boolean retained) {
        // Shows the stored components whether or not the state was retained; the retained flag is
        // not consulted.
        view.showRecommendations(components);
    }

    public void setComponents(ArrayList<UIComponentDTO> components) {
        this.components = components;
    }

    public static final Parcelable.Creator<HomeViewState> CREATOR = new Parcelable.Creator<HomeViewState>() {
        @Override public HomeViewState createFromParcel(Parcel source) {
            return new HomeViewState(source);
        }

        @Override public HomeViewState[] newArray(int size) {
            return new HomeViewState[size];
        }

    };
}
