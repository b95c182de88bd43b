/*
 * Holds an order's shipping block: delivery address as an OrderAddress, description, method and
 * total shipping amount, with a getter for the address only.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

public class Shipping {
    @SerializedName("address")
    private OrderAddress address;

    @SerializedName("description")
    private String description;

    @SerializedName("totalShippingAmount")
    private double totalShippingAmount;

    @SerializedName("method")
    private String method;

    public OrderAddress getAddress() {
        return address;
    }
}
