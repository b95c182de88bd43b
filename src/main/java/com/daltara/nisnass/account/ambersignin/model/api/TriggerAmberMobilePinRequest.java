/*
 * Request body for sending a mobile prefix and number. Gson writes the two fields under the keys
 * given in their SerializedName annotations.
 */
package com.daltara.nisnass.account.ambersignin.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class TriggerAmberMobilePinRequest extends BaseRequest {

    @SerializedName("mobilePrefix")
    private String mobilePrefix;
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * Both values are stored exactly as given, with no null, empty or format check here.
     */
    public TriggerAmberMobilePinRequest(String mobilePrefix, String mobileNumber) {
        this.mobilePrefix = mobilePrefix;
        this.mobileNumber = mobileNumber;
    }
}
