package com.daltara.nisnass.core.base;

import android.os.Parcel;

/**
 * The state of a screen that keeps none: applying it changes nothing.
 *
 * @param <V> the view type.
 */
public class NoOpViewState<V> extends BaseViewState<V> {

    public static final Creator<NoOpViewState<?>> CREATOR = new Creator<NoOpViewState<?>>() {
        @Override
        public NoOpViewState<?> createFromParcel(Parcel in) {
            return new NoOpViewState<>();
        }

        @Override
        public NoOpViewState<?>[] newArray(int size) {
            return new NoOpViewState<?>[size];
        }
    };

    @Override
    public void apply(V view, boolean retained) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
