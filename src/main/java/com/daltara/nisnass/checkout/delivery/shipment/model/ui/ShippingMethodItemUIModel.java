/*
 * UI model for one shipping option, built from an id, a ShippingAvailability, display strings and
 * a position, and sent between Android components as a Parcelable. The constructor reduces the
 * availability to either a positive count or a true flag, and hasValueOrAvailable tests for
 * either. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.checkout.delivery.shipment.model.api.typeadapter.ShippingAvailability;

public class ShippingMethodItemUIModel implements Parcelable {
   
    private int id;
    
    private int value;
  
    private boolean available;
    
    private String title;

    private String subtitle;
    
    private String price;

    private String note;

    private int position;

    public ShippingMethodItemUIModel(int id,
                                     ShippingAvailability available,
                                     String title,
                                     String subtitle,
                                     String price,
                                     String note,
                                     int position) {
        this.id = id;
        // Only one branch runs. ShippingAvailability(5) gives value 5 and available false,
        // ShippingAvailability(true) gives value 0 and available true, and
        // ShippingAvailability(false) leaves both at 0 and false. A null argument throws
        // NullPointerException here.
        if (!available.isAvailable()) {
            this.value = available.getValue();
        } else {
            this.available = true;
        }
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.note = note;
        this.position = position;
    }

    public int getId() {
        return this.id;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * With value 0 and available false this returns false. A negative value also counts as absent.
     */
    public boolean hasValueOrAvailable() {
        return value > 0 || available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, value, available, title, subtitle, price, note, position must match
        // the reads in the Parcel constructor. Reordering either side silently shifts every later
        // field.
        dest.writeInt(this.id);
        dest.writeInt(this.value);
        // Parcel has no boolean writer here, so the flag travels as byte 1 or 0 and is read back
        // as "not zero".
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.price);
        dest.writeString(this.note);
        dest.writeInt(this.position);
    }

    /**
     * Used only by CREATOR. It mirrors writeToParcel field for field.
     */
    protected ShippingMethodItemUIModel(Parcel in) {
        this.id = in.readInt();
        this.value = in.readInt();
        this.available = in.readByte() != 0;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.price = in.readString();
        this.note = in.readString();
        this.position = in.readInt();
    }

    public static final Creator<ShippingMethodItemUIModel> CREATOR = new Creator<ShippingMethodItemUIModel>() {
        @Override
        public ShippingMethodItemUIModel createFromParcel(Parcel source) {
            return new ShippingMethodItemUIModel(source);
        }

        @Override
        public ShippingMethodItemUIModel[] newArray(int size) {
            return new ShippingMethodItemUIModel[size];
        }
    };
}
