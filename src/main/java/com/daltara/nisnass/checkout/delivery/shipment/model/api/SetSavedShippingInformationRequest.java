/*
 * Request body for setting shipping information with an already saved address, identified only by
 * its addressId and sent along with the carrier and method codes.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.google.gson.annotations.SerializedName;

public class SetSavedShippingInformationRequest extends BaseSetShippingInformationRequest {
    @SerializedName("addressId")
    private int addressId;

    public SetSavedShippingInformationRequest(int addressId, String carrierCode, String methodCode) {
        super(carrierCode, methodCode);
        this.addressId = addressId;
    }
}
