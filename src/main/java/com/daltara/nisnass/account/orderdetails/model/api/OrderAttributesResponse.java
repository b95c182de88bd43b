/*
 * Response extending BaseResponse that carries an order together with the CancelOptions found
 * under the attributes key. Either getter returns null when its key is missing from the JSON.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.daltara.nisnass.account.myorders.api.Order;
import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class OrderAttributesResponse extends BaseResponse {
    @SerializedName("attributes")
    private CancelOptions attributes;
    @SerializedName("order")
    private Order order;

    public CancelOptions getAttributes() {
        return attributes;
    }

    public Order getOrder() {
        return order;
    }
}
