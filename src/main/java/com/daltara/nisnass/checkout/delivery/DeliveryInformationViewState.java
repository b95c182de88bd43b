/*
 * Saves and restores the delivery step's screen state: the entered delivery information, the
 * chosen shipping method, its index in the list and a selection flag. Setters fill the state, and
 * writeToParcel and the Parcel constructor persist it in a fixed field order. apply pushes all
 * four values back into the view through restoreState.
 */
package com.daltara.nisnass.checkout.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.checkout.delivery.model.ui.DeliveryInformationUIModel;
import com.daltara.nisnass.checkout.delivery.shipment.model.ui.ShippingMethodItemUIModel;
import com.daltara.nisnass.core.base.BaseViewState;

public class DeliveryInformationViewState extends BaseViewState<DeliveryInformationView> {

    DeliveryInformationUIModel deliveryInformation;
    ShippingMethodItemUIModel shippingMethod;
    int shippingMethodIndex;
    /**
     * In this class only the Parcel constructor assigns this flag; otherwise it keeps the default
     * false.
     */
    boolean hasSelection;

    /**
     * Leaves every field at its default: null models, index 0 and no selection.
     */
    public DeliveryInformationViewState() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.deliveryInformation, flags);
        dest.writeParcelable(this.shippingMethod, flags);
        dest.writeInt(this.shippingMethodIndex);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.hasSelection ? (byte) 1 : (byte) 0);
    }

    protected DeliveryInformationViewState(Parcel in) {
        this.deliveryInformation = in.readParcelable(DeliveryInformationUIModel.class.getClassLoader());
        this.shippingMethod = in.readParcelable(ShippingMethodItemUIModel.class.getClassLoader());
        this.shippingMethodIndex = in.readInt();
        this.hasSelection = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeliveryInformationViewState> CREATOR = new Parcelable.Creator<DeliveryInformationViewState>() {
        @Override
        public DeliveryInformationViewState createFromParcel(Parcel source) {
            return new DeliveryInformationViewState(source);
        }

        @Override
        public DeliveryInformationViewState[] newArray(int size) {
            return new DeliveryInformationViewState[size];
        }
    };

    public void setDeliveryInformation(DeliveryInformationUIModel deliveryInformation) {
        this.deliveryInformation = deliveryInformation;
    }

    public void setShippingMethod(ShippingMethodItemUIModel shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setShippingMethodIndex(int shippingMethodIndex) {
        this.shippingMethodIndex = shippingMethodIndex;
    }

    @Override
    public void apply(DeliveryInformationView view, boolean retained) {
        // Passes the stored values through unchanged, including nulls when nothing was set; the
        // retained flag is not used.
        view.restoreState(deliveryInformation, shippingMethod, shippingMethodIndex, hasSelection);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
