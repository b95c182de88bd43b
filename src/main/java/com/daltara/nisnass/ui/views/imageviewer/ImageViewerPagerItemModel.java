/*
 * Holds the data for one image page and can be passed through a Parcel; equality and hashing
 * depend only on the image URL.
 */
package com.daltara.nisnass.ui.views.imageviewer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class ImageViewerPagerItemModel implements Parcelable {
    private String imageUrl;
    private String caption;
    private String altText;
    private String thumbnailUrl;
    private String zoomUrl;

    public ImageViewerPagerItemModel() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getAltText() {
        return altText;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    /**
     * Compares only imageUrl, treating two nulls as equal; other must be non-null or reading its
     * field throws.
     */
    public boolean isSameImage(ImageViewerPagerItemModel other) {
        return Objects.equals(this.imageUrl, other.imageUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageViewerPagerItemModel) {
            return isSameImage((ImageViewerPagerItemModel) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent for sets
        // and map keys.
        return Objects.hashCode(imageUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor exactly, since
        // strings are read back by position.
        parcel.writeString(imageUrl);
        parcel.writeString(caption);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(zoomUrl);
        parcel.writeString(altText);
    }

    protected ImageViewerPagerItemModel(Parcel parcel) {
        imageUrl = parcel.readString();
        caption = parcel.readString();
        thumbnailUrl = parcel.readString();
        zoomUrl = parcel.readString();
        altText = parcel.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<ImageViewerPagerItemModel> CREATOR = new Creator<ImageViewerPagerItemModel>() {
        @Override
        public ImageViewerPagerItemModel createFromParcel(Parcel in) {
            return new ImageViewerPagerItemModel(in);
        }

        @Override
        public ImageViewerPagerItemModel[] newArray(int size) {
            return new ImageViewerPagerItemModel[size];
        }
    };
}
