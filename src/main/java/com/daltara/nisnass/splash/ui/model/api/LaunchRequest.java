/*
 * Body of the launch call, holding the two advertising ids, which Gson writes under their own
 * names and either of which may be null.
 */
package com.daltara.nisnass.splash.ui.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class LaunchRequest extends BaseRequest {

    @SerializedName("googleAdId")
    String googleAdId;

    @SerializedName("adId")
    String adId;

    public LaunchRequest(String googleAdId, String adId) {
        this.googleAdId = googleAdId;
        this.adId = adId;
    }
}
