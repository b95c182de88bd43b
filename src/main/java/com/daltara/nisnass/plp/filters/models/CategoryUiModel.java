/*
 * Parcelable holder that pairs a category name with one child model so it can pass between Android
 * components; the name is only written to and read from the parcel, and only the child has a
 * getter.
 */
package com.daltara.nisnass.plp.filters.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Category UI Model
 */
public class CategoryUiModel implements Parcelable {

    private String name;
    private CategoryChildUiModel child;

    public CategoryUiModel(String name, CategoryChildUiModel child) {
        this.name = name;
        this.child = child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CategoryChildUiModel getChild() {
        return child;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Write order, name string then child parcelable, must match the read order in the Parcel
        // constructor, since parcel fields are positional.
        dest.writeParcelable(this.child, flags);
    }

    protected CategoryUiModel(Parcel in) {
        this.name = in.readString();
        // The child's class loader lets the nested Parcelable be unmarshalled; a null child
        // written above reads back as null.
        this.child = in.readParcelable(CategoryChildUiModel.class.getClassLoader());
    }

    public static final Creator<CategoryUiModel> CREATOR = new Creator<CategoryUiModel>() {
        @Override
        public CategoryUiModel createFromParcel(Parcel source) {
            return new CategoryUiModel(source);
        }

        @Override
        public CategoryUiModel[] newArray(int size) {
            return new CategoryUiModel[size];
        }
    };
}
