package com.daltara.nisnass.account.ambersignin.otp.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Gson sends the PIN under the JSON key "pin", whatever the field is called.
 */
public class LinkAmberWithMobilePinRequest extends BaseRequest {

    @SerializedName("pin")
    private String pin;

    public LinkAmberWithMobilePinRequest(String pin) {
        this.pin = pin;
    }
}
