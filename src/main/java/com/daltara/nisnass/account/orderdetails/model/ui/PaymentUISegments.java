/*
 * Holds one payment line for the UI, made of a name, code and amount, and passes it between
 * Android components as a Parcelable. Instances come from the no-arg constructor and setters, from
 * Builder.build(), or from CREATOR reading a Parcel.
 */
package com.daltara.nisnass.account.orderdetails.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentUISegments implements Parcelable {
    private String name;
    private String code;
    private double amount;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Writes name, code and amount in the exact order the Parcel constructor reads them back;
     * changing one side alone misreads the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeDouble(this.amount);
    }

    /**
     * Copies the three builder values through the setters; a builder with nothing set gives a null
     * name and code and an amount of 0.0.
     */
    private PaymentUISegments(Builder builder) {
        setName(builder.name);
        setCode(builder.code);
        setAmount(builder.amount);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public PaymentUISegments() {
    }

    protected PaymentUISegments(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.amount = in.readDouble();
    }

    /**
     * Static CREATOR required by Parcelable for unmarshalling; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<PaymentUISegments> CREATOR = new Creator<PaymentUISegments>() {
        @Override
        public PaymentUISegments createFromParcel(Parcel source) {
            return new PaymentUISegments(source);
        }

        @Override
        public PaymentUISegments[] newArray(int size) {
            return new PaymentUISegments[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Chained builder in which each setter stores a value and returns this. For example, new
     * Builder().setName("Card").setAmount(12.5).build() gives name Card, amount 12.5 and a null
     * code.
     */
    public static final class Builder {
        private String name;
        private String code;
        private double amount;

        public Builder() {
        }

        public Builder setCode(String val) {
            code = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setAmount(double val) {
            amount = val;
            return this;
        }

        public PaymentUISegments build() {
            return new PaymentUISegments(this);
        }
    }
}
