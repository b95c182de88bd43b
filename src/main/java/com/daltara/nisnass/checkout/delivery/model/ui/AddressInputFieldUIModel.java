/*
 * Holds the description of one address form field (its code, label, placeholder, hint, selectable
 * values, position and maximum length) and carries it between Android components through a Parcel.
 * The Parcel constructor reads the fields back in the same order that writeToParcel writes them,
 * and CREATOR links the two.
 */
package com.daltara.nisnass.checkout.delivery.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Fields are set only by the constructors and have no setters.
 */
public class AddressInputFieldUIModel implements Parcelable {

    private String code;
    private String label;
    private String placeholder;
    private String hint;
    private ArrayList<AddressInputFieldValueUIModel> values;
    private int position;
    private int maxLength;

    public AddressInputFieldUIModel(String code, String label, String placeholder, String hint, ArrayList<AddressInputFieldValueUIModel> values, int position, int maxLength) {
        this.code = code;
        this.label = label;
        this.placeholder = placeholder;
        this.hint = hint;
        this.values = values;
        this.position = position;
        this.maxLength=maxLength;
    }

    public String getHint() {
        return hint;
    }

    public String getCode() {
        return code;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public ArrayList<AddressInputFieldValueUIModel> getValues() {
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.label);
        dest.writeString(this.placeholder);
        dest.writeString(this.hint);
        // A null values list is written as a length marker and comes back as null rather than an
        // empty list.
        dest.writeTypedList(this.values);
        dest.writeInt(this.position);
        dest.writeInt(this.maxLength);
    }

    /**
     * Must read each value in exactly the order writeToParcel writes it; swapping two reads of the
     * same type would silently exchange their values.
     */
    protected AddressInputFieldUIModel(Parcel in) {
        this.code = in.readString();
        this.label = in.readString();
        this.placeholder = in.readString();
        this.hint = in.readString();
        // Needs the element type's CREATOR to rebuild each nested value model from the parcel.
        this.values = in.createTypedArrayList(AddressInputFieldValueUIModel.CREATOR);
        this.position = in.readInt();
        this.maxLength=in.readInt();
    }

    /**
     * Android looks up this static field by name to recreate the model from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<AddressInputFieldUIModel> CREATOR = new Creator<AddressInputFieldUIModel>() {
        @Override
        public AddressInputFieldUIModel createFromParcel(Parcel source) {
            return new AddressInputFieldUIModel(source);
        }

        @Override
        public AddressInputFieldUIModel[] newArray(int size) {
            return new AddressInputFieldUIModel[size];
        }
    };
}
