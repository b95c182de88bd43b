/*
 * Holds one cancel reason for the UI, made of an id, code, label and description, and passes it
 * between Android components as a Parcelable. It is created with the no-arg constructor and
 * setters, with Builder.build(), or by CREATOR from a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order: one int followed by three strings.
 */
package com.daltara.nisnass.account.orderdetails.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCancelReasonUIModel implements Parcelable {
    /**
     * reasonId and description have setters but no getters, so only code and label can be read
     * back from an instance.
     */
    private int reasonId;
    private String code;
    private String label;
    private String description;

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes reasonId, code, label and description in the order the Parcel constructor reads them;
     * a null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.reasonId);
        dest.writeString(this.code);
        dest.writeString(this.label);
        dest.writeString(this.description);
    }

    /**
     * Copies all four builder values through the setters. Unset builder strings arrive as null and
     * an unset id as 0.
     */
    private OrderCancelReasonUIModel(Builder builder) {
        setReasonId(builder.reasonId);
        setCode(builder.code);
        setLabel(builder.label);
        setDescription(builder.description);
    }

    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderCancelReasonUIModel() {
    }

    /**
     * Must read in the same int, string, string, string order that writeToParcel writes; otherwise
     * code, label and description land in each other's fields.
     */
    protected OrderCancelReasonUIModel(Parcel in) {
        this.reasonId = in.readInt();
        this.code = in.readString();
        this.label = in.readString();
        this.description = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable for unmarshalling; it delegates to the Parcel
     * constructor and creates typed arrays.
     */
    public static final Creator<OrderCancelReasonUIModel> CREATOR = new Creator<OrderCancelReasonUIModel>() {
        @Override
        public OrderCancelReasonUIModel createFromParcel(Parcel source) {
            return new OrderCancelReasonUIModel(source);
        }

        @Override
        public OrderCancelReasonUIModel[] newArray(int size) {
            return new OrderCancelReasonUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Chained builder in which each setter stores one value and returns this; for example,
     * setReasonId(3).setCode("x").build() gives id 3, code x, and null label and description.
     */
    public static final class Builder {
        private int reasonId;
        private String code;
        private String label;
        private String description;

        public Builder() {
        }

        public Builder setReasonId(int val) {
            reasonId = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public OrderCancelReasonUIModel build() {
            return new OrderCancelReasonUIModel(this);
        }
    }
}
