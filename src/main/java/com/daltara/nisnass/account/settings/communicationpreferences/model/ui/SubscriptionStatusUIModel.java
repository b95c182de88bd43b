/*
 * Holds a channel name and its subscribed flag, and moves the pair through an Android Parcel;
 * CREATOR rebuilds it with the protected constructor.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionStatusUIModel implements Parcelable {
    private String channel;
    private boolean subscribed;

    public SubscriptionStatusUIModel(String channel, boolean subscribed) {
        this.channel = channel;
        this.subscribed = subscribed;
    }

    public String getChannel() {
        return channel;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    /**
     * Only the flag can change; the channel stays as it was constructed.
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel);
        // Stored as byte 1 for true and 0 for false, after the channel string.
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
    }

    protected SubscriptionStatusUIModel(Parcel in) {
        this.channel = in.readString();
        // Reads must mirror the order in writeToParcel; any nonzero byte reads as subscribed.
        this.subscribed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SubscriptionStatusUIModel> CREATOR = new Parcelable.Creator<SubscriptionStatusUIModel>() {
        @Override
        public SubscriptionStatusUIModel createFromParcel(Parcel source) {
            return new SubscriptionStatusUIModel(source);
        }

        @Override
        public SubscriptionStatusUIModel[] newArray(int size) {
            return new SubscriptionStatusUIModel[size];
        }
    };
}
