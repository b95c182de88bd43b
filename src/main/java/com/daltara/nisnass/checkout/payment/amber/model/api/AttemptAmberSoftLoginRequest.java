/*
 * BaseRequest subclass adding one Gson field, emailOrCardNumber, which carries the single
 * identifier string given to the constructor.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class AttemptAmberSoftLoginRequest extends BaseRequest {
    @SerializedName("emailOrCardNumber")
    String emailOrCardNumber;

    public AttemptAmberSoftLoginRequest(String emailOrCardNumber) {
        this.emailOrCardNumber = emailOrCardNumber;
    }
}
