/*
 * Response to a return request, filled by Gson from snake_case JSON keys such as entity_id and
 * order_increment_id. Only status has a getter; the other fields are just deserialization targets.
 */
package com.daltara.nisnass.account.orderdetails.returnorder.model.api;

import com.daltara.nisnass.core.network.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnOrderResponse extends BaseResponse {

    @SerializedName("entity_id")
    private int entityId;
    @SerializedName("status")
    private String status;
    @SerializedName("store_id")
    private int storeId;
    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_increment_id")
    private String orderIncrementId;
    @SerializedName("increment_id")
    private String incrementId;
    /**
     * tracks, items and comments are typed as Object, so Gson stores whatever JSON arrives as its
     * generic maps, lists, strings or numbers.
     */
    @SerializedName("tracks")
    private Object tracks;
    /**
     * Stays null when the response has no items key, because Gson only assigns fields whose keys
     * are present.
     */
    @SerializedName("items")
    private List<Object> items = null;
    @SerializedName("comments")
    private Object comments;
    @SerializedName("date_requested")
    private String dateRequested;
    @SerializedName("customer_custom_email")
    private String customerCustomEmail;

    public String getStatus() {
        return status;
    }
}
