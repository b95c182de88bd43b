/*
 * Holds a store-credit balance read from the balance key and kept as a string.
 */
package com.daltara.nisnass.cart.models;

import com.google.gson.annotations.SerializedName;

public class StoreCredit {

    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }
}
