/*
 * Gson request body for email login; the constructor sets both fields once, and they are
 * serialized as email and password.
 */
package com.daltara.nisnass.user.login;

import com.daltara.nisnass.core.network.BaseRequest;

public class LoginWithEmailRequest extends BaseRequest {

    @com.google.gson.annotations.SerializedName("email")
    String email;
    @com.google.gson.annotations.SerializedName("password")
    String password;

    public LoginWithEmailRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
