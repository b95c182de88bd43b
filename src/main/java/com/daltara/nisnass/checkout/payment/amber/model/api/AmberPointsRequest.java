/*
 * Gson request body holding an amberPoints string and a doRemove flag.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api;

import com.google.gson.annotations.SerializedName;

public class AmberPointsRequest {
    @SerializedName("amberPoints")
    String amberPoints;
    @SerializedName("doRemove")
    boolean doRemove;

    /**
     * Leaves doRemove at the boolean default, false, so it serializes as false.
     */
    public AmberPointsRequest(String amberPoints) {
        this.amberPoints = amberPoints;
    }

    public AmberPointsRequest(String amberPoints, boolean doRemove) {
        this.amberPoints = amberPoints;
        this.doRemove = doRemove;
    }
}
