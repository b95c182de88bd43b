/*
 * Holds the carrier and method codes that every set-shipping-information request sends, and Gson
 * writes them under the JSON keys given below.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public abstract class BaseSetShippingInformationRequest extends BaseRequest {
    /**
     * Gson writes this field under the key "shippingCarrierCode" and the next one under
     * "shippingMethodCode", not under their Java names.
     */
    @SerializedName("shippingCarrierCode")
    private String carrierCode;
    @SerializedName("shippingMethodCode")
    private String methodCode;

    public BaseSetShippingInformationRequest(String carrierCode, String methodCode) {
        this.carrierCode = carrierCode;
        this.methodCode = methodCode;
    }
}
