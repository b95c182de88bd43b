/*
 * Bundles the color options, the size options, a title and a description for the selector, and
 * passes them as a Parcelable. Objects come either from the Builder, which fills in defaults for
 * unset values, or from a Parcel, which restores exactly what was written.
 */
package com.daltara.nisnass.colorandsize.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ColorAndSizeSelectorUIModel implements Parcelable {
    private List<ColorAndSizeObjectUIModel> colors;
    private List<ColorAndSizeObjectUIModel> sizes;
    private String title;
    private String description;


    public List<ColorAndSizeObjectUIModel> getColors() {
        return colors;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public List<ColorAndSizeObjectUIModel> getSizes() {
        return sizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them: colors, sizes, title,
        // description.
        dest.writeTypedList(this.colors);
        dest.writeTypedList(this.sizes);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }


    private ColorAndSizeSelectorUIModel(Builder builder) {
        // listOf over an empty array yields Kotlin's read-only empty list, so adding to a list
        // that was left unset throws. A list given to the builder is kept as the same reference
        // and is not copied.
        colors = builder.colors==null? CollectionsKt.listOf(new ColorAndSizeObjectUIModel[0]):builder.colors;
        sizes = builder.sizes==null? CollectionsKt.listOf(new ColorAndSizeObjectUIModel[0]):builder.sizes;
        // Title and description become "" when unset, so the getters on a Builder-made object
        // never return null for them.
        title=builder.title==null?"":builder.title;
        description=builder.description==null?"":builder.description;

    }

    public static final class Builder {
        private List<ColorAndSizeObjectUIModel> colors;
        private List<ColorAndSizeObjectUIModel> sizes;
        private String title;
        private String description;

        public Builder() {
        }

        public Builder setColors(List<ColorAndSizeObjectUIModel> val) {
            colors = val;
            return this;
        }

        public Builder setSizes(List<ColorAndSizeObjectUIModel> val) {
            sizes = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public ColorAndSizeSelectorUIModel build() {
            return new ColorAndSizeSelectorUIModel( this);
        }
    }

    protected ColorAndSizeSelectorUIModel(Parcel in) {
        // After a parcel round trip each list is a new ArrayList, so an empty list that was
        // read-only before arrives as a mutable one.
        this.colors = in.createTypedArrayList(ColorAndSizeObjectUIModel.CREATOR);
        this.sizes = in.createTypedArrayList(ColorAndSizeObjectUIModel.CREATOR);
        this.title = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<ColorAndSizeSelectorUIModel> CREATOR = new Parcelable.Creator<ColorAndSizeSelectorUIModel>() {
        @Override
        public ColorAndSizeSelectorUIModel createFromParcel(Parcel source) {
            return new ColorAndSizeSelectorUIModel(source);
        }

        @Override
        public ColorAndSizeSelectorUIModel[] newArray(int size) {
            return new ColorAndSizeSelectorUIModel[size];
        }
    };
}
