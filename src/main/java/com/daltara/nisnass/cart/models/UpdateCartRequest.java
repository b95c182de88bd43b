/*
 * Request to change an item's quantity. The sku goes to the BaseCartRequest constructor, and Gson
 * writes the quantity as a string under qty.
 */
package com.daltara.nisnass.cart.models;

import com.google.gson.annotations.SerializedName;

public class UpdateCartRequest extends BaseCartRequest {
    @SerializedName("qty")
    private String qty;

    public UpdateCartRequest(String selectedSimpleSku, String qty) {
        super(selectedSimpleSku, "");
        this.qty = qty;
    }
}
