/*
 * Keeps the chosen language, country and currency in the default shared preferences, and builds
 * contexts set to the saved language. The wrap methods look up the saved language with a fallback
 * and hand it to applyLanguage, which writes it back before returning a configured context. Reads
 * reduce the language to ar or en and default the country to xx.
 */
package com.daltara.nisnass.core.helper

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.daltara.nisnass.core.CurrencyStore
import com.daltara.nisnass.core.defaultSharedPreferences
import foundation.base.android.common.util.locale.LocaleUtils
import foundation.base.android.common.util.prefs.PreferenceUtils
import java.util.Locale

class LocaleHelper(private val context: Context) {

    companion object {
        private const val KEY_SELECTED_LANGUAGE = "keySelectedLanguage"
        private const val KEY_SELECTED_COUNTRY = "keySelectedCountry"
        private const val KEY_SELECTED_CURRENCY = "keySelectedCurrency"

        /**
         * Reads through the passed context's default preferences, not the instance field; the
         * result is nullable because SharedPreferences.getString declares it so.
         */
        private fun resolveLanguage(context: Context, defaultLanguage: String): String? {
          return context.defaultSharedPreferences
                  .getString(KEY_SELECTED_LANGUAGE, defaultLanguage)
        }
    }

    private val prefs: SharedPreferences = context.defaultSharedPreferences

    /**
     * Only the argument's preferences are read here; the returned context comes from the context
     * given to the constructor.
     */
    fun wrapWithDefaultLocale(context: Context): Context {
        return applyLanguage(resolveLanguage(context, Locale.getDefault().language))
    }

    fun wrapWithLanguage(context: Context, defaultLanguage: String): Context {
        return applyLanguage(resolveLanguage(context, defaultLanguage))
    }

    /**
     * On API 24 and above a new configuration context is returned; older releases change the held
     * context's locale in place and return that context, and a null language is passed on as an
     * empty string.
     */
    fun applyLanguage(language: String?): Context {
        prefs.edit {
            PreferenceUtils.put(this, KEY_SELECTED_LANGUAGE to language)
        }
        return if (Build.VERSION.SDK_INT >= 24) {
            LocaleUtils.createConfigContext(context, language ?: "")
        } else {
            LocaleUtils.applyLocale(context, language ?: "")
            context
        }
    }

    fun setCountry(country: String) {
        prefs.edit {
            PreferenceUtils.put(this, KEY_SELECTED_COUNTRY to country)
        }
    }

    fun getSelectedLanguage(): String {
        // Any saved code except ar reads back as en, so a saved fr yields en.
        val savedLanguage = PreferenceUtils.getStringPref(prefs, KEY_SELECTED_LANGUAGE, getDefaultLanguage())
        return normalizeLanguage(savedLanguage)
    }

    fun getSelectedCountry(): String {
        val savedCountry = PreferenceUtils.getStringPref(prefs, KEY_SELECTED_COUNTRY, "xx")
        return savedCountry
    }

    // Stores the currency that belongs to the given country.
    fun setCurrency(country: String) {
        // Maps a country code to its currency: ae gives AED, the placeholder xx gives USD and any
        // other code stores an empty string.
        val normalizedCurrency = when (country) {
            "xx" -> "USD"
            "ae" -> "AED"
            "sa" -> "SAR"
            "bh" -> "BHD"
            "om" -> "OMR"
            "kw" -> "KWD"
            "qa" -> "QAR"
            else -> ""
        }
        prefs.edit {
            PreferenceUtils.put(this, KEY_SELECTED_CURRENCY to normalizedCurrency)
        }
        CurrencyStore.clearSelectedCurrency()
    }

    fun getLocaleCode(): String {
        return "${getSelectedLanguage()}_${getSelectedCountry()}"
    }

    private fun getDefaultLanguage(): String {
        return normalizeLanguage(LocaleUtils.defaultLanguage())
    }

    private fun normalizeLanguage(language: String): String {
        return when (language) {
            "ar" -> "ar"
            "en" -> "en"
            else -> "en"
        }
    }

}
