/*
 * Request body naming one cart item to remove by its sku, which Gson writes under the key sku.
 */
package com.daltara.nisnass.cart.models;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RemoveItemRequest extends BaseRequest {

    @SerializedName("sku")
    private String sku;

    public RemoveItemRequest(String sku) {
        this.sku = sku;
    }
}
