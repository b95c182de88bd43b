/*
 * Gson request body for registration, filled entirely by the constructor and serialized under
 * email, password, firstName, lastName and subscribe.
 */
package com.daltara.nisnass.user.register;

import com.daltara.nisnass.core.network.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class RegisterRequest extends BaseRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    /**
     * Because subscribe is a primitive, it is always written as true or false, whereas a null
     * string field is omitted under Gson's default settings.
     */
    @SerializedName("subscribe")
    private boolean subscribe;

    public RegisterRequest(String email, String password, String firstName, String lastName, boolean subscribe) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.subscribe = subscribe;
    }
}
