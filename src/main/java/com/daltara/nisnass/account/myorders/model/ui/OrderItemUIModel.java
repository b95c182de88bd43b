/*
 * Describes one line of an order: item id and sku, name, ordered, shipped, cancelled and returned
 * quantities, price, currency, tax, status, image and product links, and a cancellable flag.
 * Instances come from the nested builder, from the public no-arg constructor plus setters, or from
 * a Parcel. writeToParcel and the Parcel constructor share one fixed order of fourteen fields,
 * ending with currency and the cancellable byte. Keeping both methods in step is what lets Android
 * rebuild the item correctly.
 */
package com.daltara.nisnass.account.myorders.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderItemUIModel implements Parcelable {

    private int itemId;
    private String sku;
    private String name;
    /**
     * The quantities are plain ints with no range check, and nothing here ties the shipped,
     * cancelled or returned counts to the ordered count.
     */
    private int qtyOrdered;
    private int qtyShipped;
    private int qtyCanceled;
    private int qtyReturned;
    /**
     * A double with no rounding. The currency is kept separately as a string and is never applied
     * here.
     */
    private double price;
    private String currency;
    /**
     * Stored as an int, unlike the double price, and it travels through the Parcel with writeInt.
     */
    private int taxAmount;
    private String status;
    private String imageUrl;
    private String productUrl;
    /**
     * There is a getter and a builder setter but no plain setter. On an instance made with the
     * no-arg constructor it stays false, so only the builder or a Parcel can make it true.
     */
    private boolean cancellable;

    /**
     * Android calls this creator to rebuild items, for example when a list is read with
     * createTypedArrayList, and it delegates to the protected Parcel constructor.
     */
    public static final Creator<OrderItemUIModel> CREATOR = new Creator<OrderItemUIModel>() {
        @Override
        public OrderItemUIModel createFromParcel(Parcel in) {
            return new OrderItemUIModel(in);
        }

        @Override
        public OrderItemUIModel[] newArray(int size) {
            return new OrderItemUIModel[size];
        }
    };

    public void setQtyOrdered(int qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }

    public void setQtyShipped(int qtyShipped) {
        this.qtyShipped = qtyShipped;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getQtyReturned() {
        return qtyReturned;
    }

    public int getQtyCanceled() {
        return qtyCanceled;
    }

    public double getPrice() {
        return price;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the Parcel format. currency is written after productUrl even though it
        // is declared before taxAmount, and the Parcel constructor reads it in that same late
        // slot. Moving currency before taxAmount on the writing side alone would make the reader
        // take taxAmount's int from the start of the currency string's data, and every later field
        // would shift.
        dest.writeInt(this.itemId);
        dest.writeString(this.sku);
        dest.writeString(this.name);
        dest.writeInt(this.qtyOrdered);
        dest.writeInt(this.qtyShipped);
        dest.writeInt(this.qtyCanceled);
        dest.writeInt(this.qtyReturned);
        dest.writeDouble(this.price);
        dest.writeInt(this.taxAmount);
        dest.writeString(this.status);
        dest.writeString(this.imageUrl);
        dest.writeString(this.productUrl);
        dest.writeString(this.currency);
        // Written as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (this.cancellable ? 1 : 0));
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public void setQtyReturned(int qtyReturned) {
        this.qtyReturned = qtyReturned;
    }

    public int getQtyShipped() {
        return qtyShipped;
    }

    public int getTaxAmount() {
        return taxAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTaxAmount(int taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setQtyCanceled(int qtyCanceled) {
        this.qtyCanceled = qtyCanceled;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves the counts, price and tax at 0, every string null and cancellable false until the
     * setters fill them.
     */
    public OrderItemUIModel() {
    }

    /**
     * Copies the builder's values through the setters. cancellable is the exception and is
     * assigned directly, since the class has no setter for it.
     */
    private OrderItemUIModel(OrderItemUIModelBuilder builder) {
        setItemId(builder.itemId);
        setSku(builder.sku);
        setName(builder.name);
        setQtyOrdered(builder.qtyOrdered);
        setQtyShipped(builder.qtyShipped);
        setQtyCanceled(builder.qtyCanceled);
        setQtyReturned(builder.qtyReturned);
        setPrice(builder.price);
        setTaxAmount(builder.taxAmount);
        setStatus(builder.status);
        setImageUrl(builder.imageUrl);
        setProductUrl(builder.productUrl);
        setCurrency(builder.currency);
        this.cancellable = builder.cancellable;

    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, currency included in
     * its late slot.
     */
    protected OrderItemUIModel(Parcel in) {
        this.itemId = in.readInt();
        this.sku = in.readString();
        this.name = in.readString();
        this.qtyOrdered = in.readInt();
        this.qtyShipped = in.readInt();
        this.qtyCanceled = in.readInt();
        this.qtyReturned = in.readInt();
        this.price = in.readDouble();
        this.taxAmount = in.readInt();
        this.status = in.readString();
        this.imageUrl = in.readString();
        this.productUrl = in.readString();
        this.currency = in.readString();
        this.cancellable = in.readByte() != 0;
    }

    /**
     * The builder's defaults match the item's defaults: zero numbers, null strings and cancellable
     * false. build() may be called with any subset of values set, and each call returns a new item
     * holding the current values.
     */
    public static final class OrderItemUIModelBuilder {
        private int itemId;
        private String sku;
        private String name;
        private int qtyOrdered;
        private int qtyShipped;
        private int qtyCanceled;
        private int qtyReturned;
        private double price;
        private String currency;
        private int taxAmount;
        private String status;
        private String imageUrl;
        private String productUrl;
        private boolean cancellable;


        public OrderItemUIModelBuilder setItemId(int itemId) {
            this.itemId = itemId;
            return this;
        }

        public OrderItemUIModelBuilder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public OrderItemUIModelBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public OrderItemUIModelBuilder setQtyOrdered(int qtyOrdered) {
            this.qtyOrdered = qtyOrdered;
            return this;
        }

        public OrderItemUIModelBuilder setQtyShipped(int qtyShipped) {
            this.qtyShipped = qtyShipped;
            return this;
        }

        public OrderItemUIModelBuilder setQtyCanceled(int qtyCanceled) {
            this.qtyCanceled = qtyCanceled;
            return this;
        }

        public OrderItemUIModelBuilder setQtyReturned(int qtyReturned) {
            this.qtyReturned = qtyReturned;
            return this;
        }

        public OrderItemUIModelBuilder setPrice(double price) {
            this.price = price;
            return this;
        }

        public OrderItemUIModelBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public OrderItemUIModelBuilder setTaxAmount(int taxAmount) {
            this.taxAmount = taxAmount;
            return this;
        }

        public OrderItemUIModelBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public OrderItemUIModelBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public OrderItemUIModelBuilder setProductUrl(String productUrl) {
            this.productUrl = productUrl;
            return this;
        }

        public OrderItemUIModelBuilder setCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public OrderItemUIModel build() {
            return new OrderItemUIModel(this);
        }
    }
}
