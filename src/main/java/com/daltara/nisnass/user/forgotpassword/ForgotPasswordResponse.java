package com.daltara.nisnass.user.forgotpassword;

import com.daltara.nisnass.core.network.BaseResponse;

/**
 * Gson response body exposing the success flag; when the key is absent the flag stays at the
 * boolean default, false.
 */
public class ForgotPasswordResponse extends BaseResponse {

    @com.google.gson.annotations.SerializedName("success")
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

}
