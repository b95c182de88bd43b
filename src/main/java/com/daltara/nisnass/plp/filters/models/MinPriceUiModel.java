/*
 * Parcelable price-range option that carries integer min and max bounds and a display label.
 * Nothing checks the bounds, so a min above max is kept as given.
 */
package com.daltara.nisnass.plp.filters.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MinPriceUiModel implements Parcelable {
    private int min;
    private int max;
    private String label;

    public MinPriceUiModel(int min, int max, String label) {
        this.min = min;
        this.max = max;
        this.label = label;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order min, max, label must match the read order in the Parcel constructor, because
        // parcel values are positional and carry no names.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.label);
    }

    protected MinPriceUiModel(Parcel in) {
        // Reads mirror the writes one for one; reordering either side would put max into min.
        this.min = in.readInt();
        this.max = in.readInt();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<MinPriceUiModel> CREATOR = new Parcelable.Creator<MinPriceUiModel>() {
        @Override
        public MinPriceUiModel createFromParcel(Parcel source) {
            return new MinPriceUiModel(source);
        }

        @Override
        public MinPriceUiModel[] newArray(int size) {
            return new MinPriceUiModel[size];
        }
    };
}
