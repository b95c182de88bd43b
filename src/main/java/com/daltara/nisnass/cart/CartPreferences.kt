/*
 * Persists a free-shipping flag and the saved payment cards through preference-backed delegated
 * properties, with the cards kept as one Gson JSON string.
 */
package com.daltara.nisnass.cart

import android.app.Application

import com.daltara.nisnass.core.createPreference

import com.google.gson.Gson

class CartPreferences(app: Application, private val gson: Gson) {
    private val freeShippingPrefs =
        app.applicationContext.createPreference(PREF_ENABLE_FREE_SHIPPING, false)
    private val paymentCardsPrefs = app.applicationContext.createPreference(PREF_CARDS, "")

    var freeShippingFeatureEnabled: Boolean by freeShippingPrefs
    private var paymentCardsStr: String by paymentCardsPrefs


    /**
     * Replaces the whole stored string; getPaymentCards parses the same JSON back.
     */
    fun savePaymentCards(paymentCardsUIModel: PaymentCardsUIModel) {
        paymentCardsStr = gson.toJson(paymentCardsUIModel)
    }

    fun getPaymentCards(): PaymentCardsUIModel {
        // An empty stored string yields a default model instead of being handed to Gson.
        return if (paymentCardsStr.isEmpty()) {
            PaymentCardsUIModel()
        } else {
            gson.fromJson(
                paymentCardsStr,
                PaymentCardsUIModel::class.java
            )
        }
    }

} 

private const val PREF_ENABLE_FREE_SHIPPING = "FREE_SHIPPING_ENABLED"
private const val PREF_CARDS = "PAYMENT_CARDS"
