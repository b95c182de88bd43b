/*
 * Response extending BaseResponse that exposes only the order. showShippingTab, invoices and
 * refunds are read from the JSON by Gson but have no getter. Invoice and refund entries are typed
 * as Object, so they arrive as Gson's generic maps and lists.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.daltara.nisnass.account.myorders.api.Order;
import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderDetailsResponse extends BaseResponse {
    @SerializedName("order")
    private Order order;
    @SerializedName("showShippingTab")
    private boolean showShippingTab;
    @SerializedName("invoices")
    private List<Object> invoices;
    @SerializedName("refunds")
    private List<Object> refunds;

    public Order getOrder() {
        return order;
    }
}
