/*
 * Keeps the selected currency from the default preferences file in memory until
 * clearSelectedCurrency resets it.
 */
package com.daltara.nisnass.core

import android.content.Context

object CurrencyStore {

    private var selectedCurrency: String? = null

    fun getSelectedCurrency(context: Context): String {
        // An empty cached value is read again on every call, so an unset currency means a
        // preferences lookup each time.
        if (selectedCurrency.isNullOrEmpty()) {
            selectedCurrency = context.defaultSharedPreferences.getString("keySelectedCurrency", "")
        }
        return selectedCurrency.orEmpty()
    }

    fun clearSelectedCurrency(){
        selectedCurrency = null
    }
}
