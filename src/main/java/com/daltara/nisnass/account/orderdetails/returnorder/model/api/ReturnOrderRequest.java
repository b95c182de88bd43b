/*
 * Request body for submitting a return: the order's incrementId and orderId plus its
 * ReturnOrderItem list, serialized under the keys incrementId, orderId and items.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnOrderRequest extends BaseRequest {

    @SerializedName("incrementId")
    private final String incrementId;
    @SerializedName("orderId")
    private final String orderId;
    @SerializedName("items")
    private final List<ReturnOrderItem> items;


    public ReturnOrderRequest(String incrementId, String orderId, List<ReturnOrderItem> items) {
        this.incrementId = incrementId;
        this.orderId = orderId;
        // The list reference is stored as given, so any change the caller makes to that list after
        // construction appears in the serialized request.
        this.items = items;
    }
}
