/*
 * Holds a cart's delivery address, item count, currency, item list and total, and exposes them
 * through getters only, so it can be handed between Android components as a Parcelable. The public
 * constructor sets every field. writeToParcel and the protected Parcel constructor must handle the
 * fields in the same order (address, quantity, currency, items, total), because a Parcel is read
 * back by position.
 */
package com.daltara.nisnass.checkout.confirmation.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.orderdetails.model.ui.AddressUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.OldCartItemUIModel;

import java.util.ArrayList;

public class OldCartUIModel implements Parcelable {

    private int quantity;
    private String currency;
    private ArrayList<OldCartItemUIModel> items;
    private AddressUIModel address;
    private double total;

    public OldCartUIModel(AddressUIModel address, int quantity, String currency, ArrayList<OldCartItemUIModel> items, double total) {
        this.address = address;
        this.quantity = quantity;
        this.currency = currency;
        this.items = items;
        this.total = total;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<OldCartItemUIModel> getItems() {
        return items;
    }

    public AddressUIModel getAddress() {
        return address;
    }

    public double getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format, and the Parcel constructor reads in exactly this
        // sequence. Adding or reordering a field means changing both sides.
        dest.writeParcelable(this.address, flags);
        dest.writeInt(this.quantity);
        dest.writeString(this.currency);
        dest.writeList(this.items);
        dest.writeDouble(this.total);
    }

    protected OldCartUIModel(Parcel in) {
        this.address = in.readParcelable(AddressUIModel.class.getClassLoader());
        this.quantity = in.readInt();
        this.currency = in.readString();
        // readList appends into an existing list instead of returning one, so the list must exist
        // before the read.
        this.items = new ArrayList<>();
        in.readList(this.items, OldCartItemUIModel.class.getClassLoader());
        this.total = in.readDouble();
    }

    public static final Creator<OldCartUIModel> CREATOR = new Creator<OldCartUIModel>() {
        @Override
        public OldCartUIModel createFromParcel(Parcel source) {
            return new OldCartUIModel(source);
        }

        @Override
        public OldCartUIModel[] newArray(int size) {
            return new OldCartUIModel[size];
        }
    };
}
