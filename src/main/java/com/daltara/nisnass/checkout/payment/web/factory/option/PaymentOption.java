/*
 * Gson-bound holder for an option's icon and text, read from the JSON keys "icon" and "text" and
 * exposed only through getters.
 */
package com.daltara.nisnass.checkout.payment.web.factory.option;

import com.google.gson.annotations.SerializedName;

public class PaymentOption {

    @SerializedName("icon")
    private String icon;
    public String getIcon() {
        return icon;
    }


    @SerializedName("text")
    private String text;
    public String getText() {
        return text;
    }
}
