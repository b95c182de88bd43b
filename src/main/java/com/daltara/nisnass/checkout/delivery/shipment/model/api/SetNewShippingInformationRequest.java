/*
 * Request body for setting shipping information with a newly entered address: the address, whether
 * it becomes the default, and a password, together with the carrier and method codes from the base
 * class.
 */
package com.daltara.nisnass.checkout.delivery.shipment.model.api;

import com.daltara.nisnass.account.myorders.api.Address2;
import com.google.gson.annotations.SerializedName;

public class SetNewShippingInformationRequest extends BaseSetShippingInformationRequest {
    @SerializedName("isDefault")
    boolean isDefault;
    @SerializedName("address")
    Address2 address;
    @SerializedName("password")
    String password;

    public SetNewShippingInformationRequest(Address2 address, boolean isDefault, String carrierCode, String methodCode, String password) {
        // Java requires the base constructor call to come first; it stores the carrier and method
        // codes.
        super(carrierCode, methodCode);
        this.isDefault = isDefault;
        this.address = address;
        this.password=password;
    }
}
