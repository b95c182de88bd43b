/*
 * Carries the state of a return form between Android components: the order items, the chosen
 * condition and reason as SelectableUIModel values, a total item count, an index and a free-text
 * note. It is Parcelable, and writeToParcel and the Parcel constructor must use the same order:
 * item list, condition, reason, totalItems, index, note.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.account.myorders.model.ui.OrderItemUIModel;

import java.util.ArrayList;

public class ReturnOrderUIModel implements Parcelable {

    private ArrayList<OrderItemUIModel> orderItems;
    private SelectableUIModel condition;
    private SelectableUIModel reason;
    /**
     * totalItems and index can be set but have no getters, so they are read back only through the
     * Parcel.
     */
    private int totalItems;
    private int index;
    private String note;

    public ReturnOrderUIModel() {

    }

    public void setOrderItems(ArrayList<OrderItemUIModel> orderItems) {
        this.orderItems = orderItems;
    }

    public void setCondition(SelectableUIModel condition) {
        this.condition = condition;
    }

    public ArrayList<OrderItemUIModel> getOrderItems() {
        return orderItems;
    }

    public SelectableUIModel getCondition() {
        return condition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for a null list and createTypedArrayList turns that
        // marker back into null, so an unset orderItems survives the round trip.
        dest.writeTypedList(this.orderItems);
        // writeParcelable records the object's class name, which is why the reader passes a class
        // loader that can find SelectableUIModel; a null condition or reason is written and read
        // back as null.
        dest.writeParcelable(this.condition, flags);
        dest.writeParcelable(this.reason, flags);
        dest.writeInt(this.totalItems);
        dest.writeInt(this.index);
        dest.writeString(this.note);
    }

    protected ReturnOrderUIModel(Parcel in) {
        // Passes OrderItemUIModel.CREATOR explicitly because writeTypedList stores only each
        // item's own data, not its class.
        this.orderItems = in.createTypedArrayList(OrderItemUIModel.CREATOR);
        this.condition = in.readParcelable(SelectableUIModel.class.getClassLoader());
        this.reason = in.readParcelable(SelectableUIModel.class.getClassLoader());
        this.totalItems = in.readInt();
        this.index = in.readInt();
        this.note = in.readString();
    }

    public static final Creator<ReturnOrderUIModel> CREATOR = new Creator<ReturnOrderUIModel>() {
        @Override
        public ReturnOrderUIModel createFromParcel(Parcel source) {
            return new ReturnOrderUIModel(source);
        }

        @Override
        public ReturnOrderUIModel[] newArray(int size) {
            return new ReturnOrderUIModel[size];
        }
    };

    public SelectableUIModel getReason() {
        return reason;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setReason(SelectableUIModel reason) {
        this.reason = reason;
    }

    public String getNote() {
        return note;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
