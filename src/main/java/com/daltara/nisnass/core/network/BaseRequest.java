/*
 * Parcelable base type for request objects that carries no data of its own. writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so the two stay in step. A subclass that adds
 * fields has to override both and read them back in the same order it wrote them.
 */
package com.daltara.nisnass.core.network;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRequest implements Parcelable {

    public BaseRequest() {
        super();
    }

    public BaseRequest(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<BaseRequest> CREATOR = new Parcelable.Creator<BaseRequest>() {
        public BaseRequest createFromParcel(Parcel in) {
            return new BaseRequest(in);
        }

        public BaseRequest[] newArray(int size) {
            return new BaseRequest[size];
        }
    };
}
