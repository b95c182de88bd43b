/*
 * Gson response body for a login, carrying customer identity, phone details, amber loyalty fields
 * and a list of OrderAddress entries. Each field is read from the JSON key named in its
 * annotation. Only email, firstName and lastName have getters here. None of the fields has an
 * initializer, so a key that is missing from the JSON leaves its field null.
 */
package com.daltara.nisnass.user.login;

import com.daltara.nisnass.account.myorders.api.OrderAddress;
import com.daltara.nisnass.core.network.BaseResponse;

import java.util.List;

public class LoginResponse extends BaseResponse {

    /**
     * customerId and customerGroupId are both strings, so numeric ids in the JSON arrive as text
     * rather than numbers.
     */
    @com.google.gson.annotations.SerializedName("customerId")
    private String customerId;
    @com.google.gson.annotations.SerializedName("customerGroupId")
    private String customerGroupId;
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.SerializedName("firstName")
    private String firstName;
    @com.google.gson.annotations.SerializedName("lastName")
    private String lastName;
    @com.google.gson.annotations.SerializedName("gender")
    private String gender;
    @com.google.gson.annotations.SerializedName("phoneNumber")
    private String phoneNumber;
    @com.google.gson.annotations.SerializedName("phoneNumberCode")
    private String phoneNumberCode;
    /**
     * Every amber field is a String, including amberPointsBalance, so the balance is kept as text
     * and is not parsed as a number.
     */
    @com.google.gson.annotations.SerializedName("amberCardNumber")
    private String amberCardNumber;
    @com.google.gson.annotations.SerializedName("amberTier")
    private String amberTier;
    @com.google.gson.annotations.SerializedName("amberAuthToken")
    private String amberAuthToken;
    @com.google.gson.annotations.SerializedName("amberEmail")
    private String amberEmail;
    @com.google.gson.annotations.SerializedName("amberFirstName")
    private String amberFirstName;
    @com.google.gson.annotations.SerializedName("amberLastName")
    private String amberLastName;
    @com.google.gson.annotations.SerializedName("amberPointsBalance")
    private String amberPointsBalance;
    /**
     * Each element of the addresses array is deserialized into an OrderAddress, and the whole list
     * stays null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("addresses")
    private List<OrderAddress> addresses;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
