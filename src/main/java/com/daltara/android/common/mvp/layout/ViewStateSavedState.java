/*
 * Parcelable saved state that carries a ViewState alongside the state kept by View.BaseSavedState.
 * writeToParcel writes the superclass data first and the ViewState second, and the private parcel
 * constructor reads them back in that same order.
 */
package com.daltara.android.common.mvp.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.daltara.android.common.mvp.ViewState;

public class ViewStateSavedState extends View.BaseSavedState {

    private ViewState viewState;

    public static final Parcelable.Creator<ViewStateSavedState> CREATOR = new Parcelable.Creator<ViewStateSavedState>() {
        @Override
        public ViewStateSavedState createFromParcel(Parcel in) {
            return new ViewStateSavedState(in);
        }

        @Override
        public ViewStateSavedState[] newArray(int size) {
            return new ViewStateSavedState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Must stay after the superclass write so the reading order matches the constructor.
        out.writeParcelable(viewState,flags);
    }

    private ViewStateSavedState(Parcel in) {
        super(in);
        // ViewState's class loader is used so the stored Parcelable class can be resolved when
        // reading.
        viewState = in.readParcelable(ViewState.class.getClassLoader());
    }

}
