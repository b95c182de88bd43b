/*
 * One labelled amount in an order's payment segments, read as code, title and value; value is 0.0
 * when its key is missing.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

public class PaymentSegment {
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private double value;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }
}
