/*
 * Holds four promotion strings (id, name, creative, position) and has no setters, and it can
 * travel through Android Parcels. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor when unparceling.
 */
package com.daltara.nisnass.tracking.firebase.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionEventItemModel implements Parcelable {
    private String promotionId;
    private String promotionName;
    private String creative;
    private String position;

    public String getCreativeName() {
        return creative;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return promotionName;
    }

    public String getSlot() {
        return position;
    }

    public PromotionEventItemModel(
            String promotionId, String promotionName, String creative, String position) {
        this.promotionId = promotionId;
        this.promotionName = promotionName;
        this.creative = creative;
        this.position = position;
    }

    /**
     * Returns 0 because none of the four fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order id, name, creative, position must match the read order in the Parcel
     * constructor. All four are strings, so reordering either side would swap values without any
     * error.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(promotionId);
        out.writeString(promotionName);
        out.writeString(creative);
        out.writeString(position);
    }

    protected PromotionEventItemModel(Parcel in) {
        promotionId = in.readString();
        promotionName = in.readString();
        creative = in.readString();
        position = in.readString();
    }

    public static final Creator<PromotionEventItemModel> CREATOR =
            new Creator<PromotionEventItemModel>() {
                @Override
                public PromotionEventItemModel createFromParcel(Parcel in) {
                    return new PromotionEventItemModel(in);
                }

                @Override
                public PromotionEventItemModel[] newArray(int size) {
                    return new PromotionEventItemModel[size];
                }
            };
}
