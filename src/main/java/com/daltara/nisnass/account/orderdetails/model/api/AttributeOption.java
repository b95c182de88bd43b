/*
 * Gson model of one value and label pair in an attribute's options list; a missing key leaves that
 * string null.
 */
package com.daltara.nisnass.account.orderdetails.model.api;

import com.google.gson.annotations.SerializedName;

public class AttributeOption {
    @SerializedName("value")
    private String value;
    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
