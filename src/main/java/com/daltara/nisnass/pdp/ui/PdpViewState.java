/*
 * Holds product page state (the product model, page title, selection flag, SLA message and SLA
 * item) and replays it into the view. apply forwards all five values to PdpUIView.updateSla in one
 * call. Package code or the setters fill the fields first.
 */
package com.daltara.nisnass.pdp.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltara.nisnass.core.base.BaseViewState;
import com.daltara.nisnass.pdp.model.ui.PdpUIModel;
import com.daltara.nisnass.pdp.model.ui.SlaItemUIModel;

public class PdpViewState extends BaseViewState<PdpUIView> implements Parcelable {

    PdpUIModel pdpModel;
    /**
     * Has no setter here; only code in this package can assign it.
     */
    String pageTitle;
    boolean selected;
    String slaMessage;
    SlaItemUIModel slaItem;

    /**
     * Ignores the Parcel and only calls the base constructor.
     */
    public PdpViewState(Parcel in) {
        super();
    }

    public PdpViewState() {
    }

    public static final Creator<PdpViewState> CREATOR = new Creator<PdpViewState>() {
        @Override
        public PdpViewState createFromParcel(Parcel in) {
            return new PdpViewState(in);
        }

        @Override
        public PdpViewState[] newArray(int size) {
            return new PdpViewState[size];
        }
    };

    public void setPdpModel(PdpUIModel pdpModel) {
        this.pdpModel = pdpModel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSlaMessage(String slaMessage) {
        this.slaMessage = slaMessage;
    }

    public void setSlaItem(SlaItemUIModel slaItem) {
        this.slaItem = slaItem;
    }

    @Override
    public void apply(PdpUIView view, boolean animate) {
        // Sends the fields as they stand, so any not yet set arrive as null or false; the animate
        // flag is not used.
        view.updateSla(pdpModel, pageTitle, selected, slaMessage, slaItem);
    }

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // do nothing
    }
}
