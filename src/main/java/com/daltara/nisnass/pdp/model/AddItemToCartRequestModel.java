/*
 * Builds the add-to-cart request: the chosen SKU and the quantity, both strings, serialized by
 * Gson as selectedSimpleSku and qty.
 */
package com.daltara.nisnass.pdp.model;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class AddItemToCartRequestModel extends BaseRequest {

    @SerializedName("selectedSimpleSku")
    private String selectedSku;

    @SerializedName("qty")
    private String quantity;

    public AddItemToCartRequestModel(String selectedSku, String quantity) {
        this.selectedSku = selectedSku;
        this.quantity = quantity;
    }
}
