/*
 * Parcelable UI model that bundles three shipping-method groups: standard, express and next day.
 * Each group is parcelled as a nested ShippingMethodUIModel in that fixed order and read back in
 * the same order. Any of the three may be null, since writeParcelable and readParcelable carry
 * null through.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingMethodsUIModel implements Parcelable {

    private ShippingMethodUIModel standard;

    private ShippingMethodUIModel express;

    private ShippingMethodUIModel nextDay;

    public ShippingMethodsUIModel(ShippingMethodUIModel standard, ShippingMethodUIModel express, ShippingMethodUIModel nextDay) {
        this.standard = standard;
        this.express = express;
        this.nextDay = nextDay;
    }

    public ShippingMethodUIModel getExpress() {
        return express;
    }

    public ShippingMethodUIModel getNextDay() {
        return nextDay;
    }

    public ShippingMethodUIModel getStandard() {
        return standard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each group's class name before its contents, so the reader can
        // find its CREATOR.
        dest.writeParcelable(this.standard, flags);
        dest.writeParcelable(this.express, flags);
        dest.writeParcelable(this.nextDay, flags);
    }

    protected ShippingMethodsUIModel(Parcel in) {
        // The ShippingMethodUIModel class loader resolves the stored class name. The three reads
        // follow the standard, express, nextDay write order, and swapping them would swap the
        // groups.
        this.standard = in.readParcelable(ShippingMethodUIModel.class.getClassLoader());
        this.express = in.readParcelable(ShippingMethodUIModel.class.getClassLoader());
        this.nextDay = in.readParcelable(ShippingMethodUIModel.class.getClassLoader());
    }

    public static final Creator<ShippingMethodsUIModel> CREATOR = new Creator<ShippingMethodsUIModel>() {
        @Override
        public ShippingMethodsUIModel createFromParcel(Parcel source) {
            return new ShippingMethodsUIModel(source);
        }

        @Override
        public ShippingMethodsUIModel[] newArray(int size) {
            return new ShippingMethodsUIModel[size];
        }
    };
}
