/*
 * Holds an order's payment block from JSON: method, type, display text and a list of extra
 * strings, with getters for the text and the type.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment {

    @SerializedName("method")
    private String method;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("paymentText")
    private String paymentText;

    @SerializedName("additionalInformation")
    private List<String> additionalInformation = null;

    public String getPaymentText() {
        return paymentText;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
