/*
 * Parcelable UI model for one labelled group of shipping-method items. The items list and label
 * are parcelled in that order and restored by the protected constructor.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShippingMethodUIModel implements Parcelable {

    private ArrayList<ShippingMethodItemUIModel> items;

    private String label;

    public ShippingMethodUIModel(ArrayList<ShippingMethodItemUIModel> items, String label) {
        this.items = items;
        this.label = label;
    }

    public ArrayList<ShippingMethodItemUIModel> getItems() {
        return items;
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
        // writeTypedList writes each item through ShippingMethodItemUIModel.writeToParcel. A null
        // list is written as a -1 count and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.items);
        dest.writeString(this.label);
    }

    protected ShippingMethodUIModel(Parcel in) {
        // The item CREATOR rebuilds each element. The list must be read before the label to match
        // the write order.
        this.items = in.createTypedArrayList(ShippingMethodItemUIModel.CREATOR);
        this.label = in.readString();
    }

    public static final Creator<ShippingMethodUIModel> CREATOR = new Creator<ShippingMethodUIModel>() {
        @Override
        public ShippingMethodUIModel createFromParcel(Parcel source) {
            return new ShippingMethodUIModel(source);
        }

        @Override
        public ShippingMethodUIModel[] newArray(int size) {
            return new ShippingMethodUIModel[size];
        }
    };
}
