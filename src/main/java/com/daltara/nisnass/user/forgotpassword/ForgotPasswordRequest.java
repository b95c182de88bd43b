/*
 * Gson request body that carries only the email, which is set after construction through setEmail
 * and serialized under the key email.
 */
package com.daltara.nisnass.user.forgotpassword;

import com.daltara.nisnass.core.network.BaseRequest;

public class ForgotPasswordRequest extends BaseRequest {

    @com.google.gson.annotations.SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

}
