/*
 * Supplies CDN image and base URLs, reading values saved by saveUrls and falling back to addresses
 * that HostUrlHelper returns for a property name. The base URL comes from HostUrlHelper, using the
 * locale code from ApplicationSettings as its key.
 */
package com.daltara.nisnass.core.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.daltara.nisnass.core.defaultSharedPreferences
import com.daltara.nisnass.core.helper.HostUrlHelper
import foundation.base.android.common.util.prefs.PreferenceUtils

class CdnUrlStorage(
  context: Context,
  private val hostUrlHelper: HostUrlHelper,
  private val applicationSettingsStorage: ApplicationSettings
) : UrlStorage {

  companion object {
    private const val KEY_CDN_BASE_URL = "keyCdnBaseUrl"
    private const val KEY_CDN_SWATCH_URL = "keyCdnSwatchUrl"
    private const val KEY_CDN_PRODUCT_LARGE_URL = "keyCdnProductLargeUrl"
    private const val KEY_CDN_PRODUCT_XLARGE_URL = "keyCdnProductXLargeUrl"
    private const val KEY_CDN_PRODUCT_THUMBNAIL_URL = "keyCdnProductThumbnailUrl"
    private const val KEY_CDN_CATEGORY_URL = "keyCdnCategoryUrl"
  }

  private val prefs: SharedPreferences = context.defaultSharedPreferences

  override fun getBaseUrl(): String {
    // The lookup key is the locale code, for example en_ae, so switching language or country
    // changes which URL is returned.
    return defaultForLocale(propertyKey = applicationSettingsStorage.getLocaleCode())
  }

  fun getSwatchUrl(): String {
    // The fallback is computed on every call, even when a stored swatch URL exists, because it is
    // passed as an ordinary argument.
    return PreferenceUtils.getStringPref(prefs, KEY_CDN_SWATCH_URL, defaultForLocale(propertyKey = "swatch"))
  }

  fun getProductLargeUrl(): String {
    return PreferenceUtils.getStringPref(prefs, KEY_CDN_PRODUCT_LARGE_URL, defaultForLocale(propertyKey = "product"))
  }

  fun getProductXLargeUrl(): String {
    return PreferenceUtils.getStringPref(prefs, KEY_CDN_PRODUCT_XLARGE_URL, defaultForLocale(propertyKey = "product_zoom"))
  }

  fun getProductThumbnailUrl(): String {
    return PreferenceUtils.getStringPref(prefs, KEY_CDN_PRODUCT_THUMBNAIL_URL, defaultForLocale(propertyKey = "product_thumbnail"))
  }

  fun saveUrls(
    baseUrl: String,
    swatchUrl: String,
    productLargeUrl: String,
    productXLargeUrl: String,
    thumbnailUrl: String,
    categoryUrl: String
  ) {
    // The six values go into one editor batch, so they are applied together rather than one at a
    // time.
    prefs.edit {
      putString(KEY_CDN_BASE_URL, baseUrl)
      putString(KEY_CDN_SWATCH_URL, swatchUrl)
      putString(KEY_CDN_PRODUCT_LARGE_URL, productLargeUrl)
      putString(KEY_CDN_PRODUCT_XLARGE_URL, productXLargeUrl)
      putString(KEY_CDN_PRODUCT_THUMBNAIL_URL, thumbnailUrl)
      putString(KEY_CDN_CATEGORY_URL, categoryUrl)
    }
  }

  /**
   * Resolves the property key through HostUrlHelper; nothing else decides the result.
   */
  private fun defaultForLocale(propertyKey: String): String {
    return when {
      else -> hostUrlHelper.getUrlFromPropertyKey(propertyKey)
    }
  }
}
