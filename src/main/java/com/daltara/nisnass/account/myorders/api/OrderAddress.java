/*
 * Address2 plus an addressId; Gson fills inherited and own fields from one JSON object, and a
 * missing addressId reads as 0.
 */
package com.daltara.nisnass.account.myorders.api;

import com.google.gson.annotations.SerializedName;

public class OrderAddress extends Address2 {

    @SerializedName("addressId")
    private int addressId;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getAddressId() {
        return addressId;
    }
}
