/*
 * Gson target for a response holding a creditCards array. The getter returns that list directly,
 * or null if the key was absent.
 */
package com.daltara.nisnass.cart.models;

import app.account.model2.CreditCard;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreditCardList {

    @SerializedName("creditCards")
    private ArrayList<CreditCard> creditCards;

    public ArrayList<CreditCard> getCreditCards() {
        return creditCards;
    }
}
