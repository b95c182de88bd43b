/*
 * Gson-mapped record of one channel's subscription state. The JSON key "status" fills the boolean
 * subscribed field. Keys missing from the JSON leave channel null and subscribed false.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.model.api;

import com.google.gson.annotations.SerializedName;

public class ChannelStatus {
    @SerializedName("channel")
    private String channel;

    @SerializedName("status")
    private boolean subscribed;

    public String getChannel() {
        return channel;
    }

    public boolean getSubscribed() {
        return subscribed;
    }
}
