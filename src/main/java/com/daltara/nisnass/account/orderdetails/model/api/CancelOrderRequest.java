/*
 * Request body extending BaseRequest that sends an order id, an increment id and a reason code
 * under the keys orderId, incrementId and reasonCode.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class CancelOrderRequest extends BaseRequest {
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("incrementId")
    private String incrementId;
    @SerializedName("reasonCode")
    private String reasonCode;

    /**
     * This constructor is the only way to set the three fields; with no setters or getters, a
     * request is fixed once built.
     */
    public CancelOrderRequest(int orderId, String incrementId, String reasonCode) {
        this.orderId = orderId;
        this.incrementId = incrementId;
        this.reasonCode = reasonCode;
    }
}
