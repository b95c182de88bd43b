/*
 * Response body read by Gson that exposes only the "message" string, which stays null when the
 * JSON omits that key.
 */
package com.daltara.nisnass.account.ambersignin.model.api;

import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TriggerAmberMobilePinResponse extends BaseResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
