/*
 * Pairs a drawable resource id with a text label and makes the pair Parcelable so it can be passed
 * in a Bundle. There are no setters, so both values are fixed once the object is constructed.
 */
package com.daltara.nisnass.checkout.payment.web.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class NextStepUIModel implements Parcelable {

    @DrawableRes
    private int iconRes;
    private String text;

    public NextStepUIModel(@DrawableRes int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads an int and then a string, so this write order must stay in
        // step with it.
        dest.writeInt(this.iconRes);
        dest.writeString(this.text);
    }

    protected NextStepUIModel(Parcel in) {
        this.iconRes = in.readInt();
        this.text = in.readString();
    }

    public static final Parcelable.Creator<NextStepUIModel> CREATOR = new Parcelable.Creator<NextStepUIModel>() {
        @Override
        public NextStepUIModel createFromParcel(Parcel source) {
            return new NextStepUIModel(source);
        }

        @Override
        public NextStepUIModel[] newArray(int size) {
            return new NextStepUIModel[size];
        }
    };
}
