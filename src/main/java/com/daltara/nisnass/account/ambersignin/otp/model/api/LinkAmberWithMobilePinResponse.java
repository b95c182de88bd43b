package com.daltara.nisnass.account.ambersignin.otp.model.api;

import app.account.model2.AmberModel;
import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class LinkAmberWithMobilePinResponse extends BaseResponse {

    @SerializedName("amber")
    private AmberModel amber;

    /**
     * Returns null if the response has no "amber" object, because Gson leaves absent fields unset.
     */
    public AmberModel getAmber() {
        return amber;
    }
}
