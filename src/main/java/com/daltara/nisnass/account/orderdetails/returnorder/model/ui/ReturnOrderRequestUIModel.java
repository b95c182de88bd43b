/*
 * Holds, for the UI layer, what is needed to ask for the return of one order item: entity, order
 * item, order and customer ids, the quantity, and text for comment, status, condition, reason and
 * increment id. It is Parcelable, so it can be passed between Android components. It can be made
 * empty, through ReturnOrderRequestUIModelBuilder, or from a Parcel. writeToParcel and the Parcel
 * constructor walk the ten fields in the same fixed order, which puts each value back in its own
 * slot.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnOrderRequestUIModel implements Parcelable {

    /**
     * Only entityId, quantity, orderItemId, comment, orderId and customerId have getters; status,
     * condition, reason and incrementId can be set but are read back only through the Parcel.
     */
    private int entityId;
    private int quantity;
    private int orderItemId;
    private String comment;
    private int orderId;
    private int customerId;
    private String status;
    private String condition;
    private String reason;
    private String incrementId;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order: entityId, quantity, orderItemId, comment, orderId,
        // customerId, status, condition, reason, incrementId. Adding or moving a field means
        // changing the Parcel constructor the same way, or later ints and strings are read from
        // the wrong positions.
        dest.writeInt(this.entityId);
        dest.writeInt(this.quantity);
        dest.writeInt(this.orderItemId);
        dest.writeString(this.comment);
        dest.writeInt(this.orderId);
        dest.writeInt(this.customerId);
        dest.writeString(this.status);
        dest.writeString(this.condition);
        dest.writeString(this.reason);
        dest.writeString(this.incrementId);
    }

    public ReturnOrderRequestUIModel() {
    }

    public String getComment() {
        return comment;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Copies all ten builder values through the setters. The builder has no with methods for
     * status, condition, reason or incrementId, so a built model always has those as null until
     * they are set afterwards.
     */
    private ReturnOrderRequestUIModel(ReturnOrderRequestUIModelBuilder builder) {
        setEntityId(builder.entityId);
        setQuantity(builder.quantity);
        setOrderItemId(builder.orderItemId);
        setComment(builder.comment);
        setOrderId(builder.orderId);
        setCustomerId(builder.customerId);
        setStatus(builder.status);
        setCondition(builder.condition);
        setReason(builder.reason);
        setIncrementId(builder.incrementId);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a Parcel stores no field names, so position
     * is the only link between the two.
     */
    protected ReturnOrderRequestUIModel(Parcel in) {
        this.entityId = in.readInt();
        this.quantity = in.readInt();
        this.orderItemId = in.readInt();
        this.comment = in.readString();
        this.orderId = in.readInt();
        this.customerId = in.readInt();
        this.status = in.readString();
        this.condition = in.readString();
        this.reason = in.readString();
        this.incrementId = in.readString();
    }

    /**
     * Android uses this to rebuild models and arrays of models from a Parcel, as the Parcelable
     * contract requires.
     */
    public static final Creator<ReturnOrderRequestUIModel> CREATOR = new Creator<ReturnOrderRequestUIModel>() {
        @Override
        public ReturnOrderRequestUIModel createFromParcel(Parcel source) {
            return new ReturnOrderRequestUIModel(source);
        }

        @Override
        public ReturnOrderRequestUIModel[] newArray(int size) {
            return new ReturnOrderRequestUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are written.
        return 0;
    }

    /**
     * Any with method that is never called leaves its int at 0 and its string at null. For
     * example, new ReturnOrderRequestUIModelBuilder().withQuantity(2).build() gives quantity 2,
     * every id 0 and every string null.
     */
    public static final class ReturnOrderRequestUIModelBuilder {
        private int quantity;
        private int orderItemId;
        private int orderId;
        private int customerId;
        private int entityId;
        private String condition;
        private String incrementId;
        private String comment;
        private String reason;
        private String status;

        public ReturnOrderRequestUIModelBuilder() {
        }

        public ReturnOrderRequestUIModelBuilder withQuantity(int quantity) {
            this.quantity = quantity;
            return this;
        }

        public ReturnOrderRequestUIModelBuilder withOrderId(int orderId) {
            this.orderId = orderId;
            return this;
        }

        public ReturnOrderRequestUIModelBuilder withCustomerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public ReturnOrderRequestUIModelBuilder withEntityId(int entityId) {
            this.entityId = entityId;
            return this;
        }

        public ReturnOrderRequestUIModelBuilder withOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
            return this;
        }

        public ReturnOrderRequestUIModelBuilder withComment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Each call creates a separate model, so reusing one builder yields independent objects
         * with equal values.
         */
        public ReturnOrderRequestUIModel build() {
            return new ReturnOrderRequestUIModel(this);
        }
    }
}
