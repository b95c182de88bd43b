/*
 * Extends BaseResponse with the list of orders under items; the list is null when the JSON omits
 * that key.
 */
package com.daltara.nisnass.account.myorders.api;

import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrdersResponse extends BaseResponse {

    @SerializedName("items")
    private ArrayList<Order> items;

    public ArrayList<Order> getItems() {
        return items;
    }
}
