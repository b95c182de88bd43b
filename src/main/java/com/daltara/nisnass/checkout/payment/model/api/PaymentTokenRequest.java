/*
 * Gson body holding one paymentTokenId string, set only by the constructor, with no getter.
 */
package com.daltara.nisnass.checkout.payment.model.api;

import com.google.gson.annotations.SerializedName;

public class PaymentTokenRequest {


    @SerializedName("paymentTokenId")
    private String paymentTokenId;

    public PaymentTokenRequest(String paymentTokenId) {
        this.paymentTokenId = paymentTokenId;
    }
}
