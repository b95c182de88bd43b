/*
 * Gson fills the top-level shipping methods response from JSON: two optional groups, same-day and
 * next-day, each with its own price, and a flat list of other methods. ShippingMethodsMapper reads
 * it through the getters.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShippingMethodsApiModel {

    @SerializedName("sameDay")
    private ShippingMethodGroupApiModel sameDay;
    @SerializedName("nextDay")
    private ShippingMethodGroupApiModel nextDay;
    /**
     * A plain item list with no group price, unlike the two groups above, which is why the mapper
     * gives it a null price.
     */
    @SerializedName("otherMethods")
    private ArrayList<ShippingMethodItemApiModel> otherMethods;

    public ShippingMethodGroupApiModel getNextDay() {
        return nextDay;
    }

    public ArrayList<ShippingMethodItemApiModel> getOtherMethods() {
        return otherMethods;
    }

    public ShippingMethodGroupApiModel getSameDay() {
        return sameDay;
    }

}
