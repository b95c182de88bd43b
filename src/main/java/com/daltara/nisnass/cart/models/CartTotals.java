/*
 * Totals block of a cart response, which Gson fills from the annotated keys. All ten amounts are
 * strings, and only grandTotal and totalDue can be read through getters.
 */
package com.daltara.nisnass.cart.models;

import com.google.gson.annotations.SerializedName;

public class CartTotals {
    @SerializedName("subTotal")
    private String subTotal;

    @SerializedName("shipping")
    private String shipping;

    @SerializedName("discount")
    private String discount;

    @SerializedName("tax")
    private String tax;

    @SerializedName("amber")
    private String amber;

    @SerializedName("grandTotal")
    private String grandTotal;

    @SerializedName("giftWrapping")
    private String giftWrapping;

    @SerializedName("totalDue")
    private String totalDue;

    @SerializedName("cashOnDeliveryFee")
    private String cashOnDeliveryFee;

    @SerializedName("storeCredits")
    private String storeCredits;

    public String getGrandTotal() {
        return grandTotal;
    }

    /**
     * Returns null when the response omitted totalDue.
     */
    public String getTotalDue() {
        return totalDue;
    }
}
