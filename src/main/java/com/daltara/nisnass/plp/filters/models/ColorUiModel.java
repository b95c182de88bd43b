/*
 * Parcelable color filter option holding a name, an int value, a hex code, an image URL and an
 * enabled flag. Equality and hashing use name, hexCode and imageUrl only, so two options that
 * differ only in value or enabled are equal and land in the same hash bucket. name must be
 * non-null, or equals and hashCode throw NullPointerException.
 */
package com.daltara.nisnass.plp.filters.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorUiModel implements Parcelable {
    private String name;
    private int value;
    private String hexCode;
    private String imageUrl;
    private boolean enabled;

    public ColorUiModel(String name, int value, String hexCode, String imageUrl, boolean enabled) {
        this.name = name;
        this.value = value;
        this.hexCode = hexCode;
        this.imageUrl = imageUrl;
        this.enabled = enabled;
    }

    public String getHexCode() {
        return hexCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ColorUiModel.class != o.getClass()) return false;

        ColorUiModel that = (ColorUiModel) o;

        // name is dereferenced with no null check, unlike hexCode and imageUrl below, which treat
        // two nulls as equal.
        if (!name.equals(that.name)) return false;
        if (hexCode != null ? !hexCode.equals(that.hexCode) : that.hexCode != null) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields equals compares, keeping equal objects at equal hash
        // codes; a null hexCode or imageUrl contributes 0.
        int result = name.hashCode();
        result = 31 * result + (hexCode != null ? hexCode.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // enabled is not included in the text.
        return "ColorUiModel{" +
                "name='" + name + '\'' +
                ", value=" + value +
                ", hexCode='" + hexCode + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.value);
        dest.writeString(this.hexCode);
        dest.writeString(this.imageUrl);
        // The boolean goes in as one byte, 1 for true and 0 for false; the five writes must stay
        // in the same order as the reads in the Parcel constructor.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected ColorUiModel(Parcel in) {
        this.name = in.readString();
        this.value = in.readInt();
        this.hexCode = in.readString();
        this.imageUrl = in.readString();
        // Any non-zero byte reads back as true.
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ColorUiModel> CREATOR = new Parcelable.Creator<ColorUiModel>() {
        @Override
        public ColorUiModel createFromParcel(Parcel source) {
            return new ColorUiModel(source);
        }

        @Override
        public ColorUiModel[] newArray(int size) {
            return new ColorUiModel[size];
        }
    };
}
