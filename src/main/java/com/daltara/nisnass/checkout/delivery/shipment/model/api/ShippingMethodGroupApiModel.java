/*
 * Gson fills one shipping method group from JSON: its list of method items and a single price for
 * the group, kept as a String. A key missing from the JSON leaves its field null.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShippingMethodGroupApiModel {
    @SerializedName("items")
    private ArrayList<ShippingMethodItemApiModel> items;
    @SerializedName("price")
    private String price;

    public ArrayList<ShippingMethodItemApiModel> getItems() {
        return items;
    }

    public String getPrice() {
        return price;
    }
}
