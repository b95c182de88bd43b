/*
 * Adds two Gson fields, storePaymentToken and cardType, to BaseRequest.
 */
package com.daltara.nisnass.checkout.payment.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class SignPayfortNewCardRequest extends BaseRequest {

    @SerializedName("storePaymentToken")
    private boolean storePaymentToken;
    @SerializedName("cardType")
    private String cardType;

    /**
     * cardType is stored as given, so with default Gson settings a null is omitted from the JSON.
     */
    public SignPayfortNewCardRequest(boolean storePaymentToken, String cardType) {
        this.storePaymentToken = storePaymentToken;
        this.cardType = cardType;
    }
}
