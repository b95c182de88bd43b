/*
 * Gson fills one shipping method option from JSON, with its amount, availability, carrier and
 * method codes and titles, and a minimum threshold. The values can be read but not set.
 * ShippingMethodsMapper copies them into ShippingMethodItemUIModel.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.daltara.nisnass.checkout.delivery.shipment.model.api.typeadapter.AvailableTypeAdapter;
import com.daltara.nisnass.checkout.delivery.shipment.model.api.typeadapter.ShippingAvailability;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ShippingMethodItemApiModel {

    /**
     * Stored as an int, so a missing "amount" key leaves 0 rather than null.
     */
    @SerializedName("amount")
    private int amount;
    /**
     * Gson reads and writes this field through AvailableTypeAdapter instead of its default
     * handling, which turns the JSON "available" value into a ShippingAvailability.
     */
    @JsonAdapter(AvailableTypeAdapter.class)
    @SerializedName("available")
    private ShippingAvailability available;
    @SerializedName("carrierCode")
    private String carrierCode;
    @SerializedName("carrierTitle")
    private String carrierTitle;
    @SerializedName("methodCode")
    private String methodCode;
    @SerializedName("methodTitle")
    private String methodTitle;
    /**
     * Also an int, so a missing key leaves 0.
     */
    @SerializedName("minimumThreshold")
    private int minimumThreshold;

    public int getAmount() {
        return amount;
    }

    public ShippingAvailability getAvailable() {
        return available;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getCarrierTitle() {
        return carrierTitle;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public String getMethodTitle() {
        return methodTitle;
    }

    public int getMinimumThreshold() {
        return minimumThreshold;
    }
}
