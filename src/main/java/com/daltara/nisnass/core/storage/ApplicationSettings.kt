/*
 * Stores app-level user state such as onboarding, tutorial, login, CSRF token, gender and
 * optional-update version, and exposes it through the ApplicationSettingsStorage interface. Each
 * value is a private property delegated to a preference created for its key and default, and
 * public methods reach it only through small private read and write helpers. Language, country and
 * locale code are not held here but forwarded to LocaleHelper, which keeps them in the default
 * shared preferences.
 */
package com.daltara.nisnass.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.daltara.nisnass.core.createPreference
import com.daltara.nisnass.core.defaultSharedPreferences
import com.daltara.nisnass.core.helper.LocaleHelper
import java.util.Locale

class ApplicationSettings(
  context: Context,
  private val localeHelper: LocaleHelper
) : ApplicationSettingsStorage {

  companion object {
    private const val KEY_ONBOARDING_COMPLETED = "keyOnboardingCompleted"
    private const val KEY_TUTORIAL_IS_SHOWN = "tutorialIsShown"
    private const val KEY_USER_LOGGED_IN = "keyUserLoggedIn"
    private const val KEY_USER_LOGIN_TYPE = ""
    private const val KEY_LAUNCH_BEFORE = "launchedBefore"
    private const val KEY_USER_LOGIN_DATA_STORAGE = "keyUserLoginDataStorage"
    private const val KEY_SELECTED_GENDER = "keySelectedGender"
    private const val KEY_LAST_SHOWN_OPTIONAL_UPDATE_VERSION = "keyForceUpdateLastShownVersion"
    private const val KEY_IS_COUNTRY_SELECTED = "keyIsCountrySelected"
    private const val KEY_COUNTRY_CHANGED = "keyIsCountryChanged"
    private const val KEY_CSRF_STORAGE = "keyCsrfStorage"
    private const val KEY_FORCE_UPDATE_STORAGE = "keyForceUpdateStorage"
  }

  /**
   * Used directly only to remove login entries; every other value goes through the delegated
   * properties below.
   */
  private val prefs: SharedPreferences = context.defaultSharedPreferences

  /**
   * Each property is delegated to createPreference with its key and a default of false or an empty
   * string, matching its type.
   */
  private var onboardingCompleted by context.createPreference(KEY_ONBOARDING_COMPLETED, false)
  private var countrySelected by context.createPreference(KEY_IS_COUNTRY_SELECTED, false)
  private var countryChanged by context.createPreference(KEY_COUNTRY_CHANGED, false)
  private var selectedGenderProperty by context.createPreference(KEY_SELECTED_GENDER, "")
  private var csrfProperty by context.createPreference(KEY_CSRF_STORAGE, "")
  private var launchedBefore by context.createPreference(KEY_LAUNCH_BEFORE, false)
  private var userLoggedIn by context.createPreference(KEY_USER_LOGGED_IN, false)
  private var forceUpdateProperty by context.createPreference(KEY_FORCE_UPDATE_STORAGE, "")
  private var lastShownOptionalUpdateVersionProperty by context.createPreference(KEY_LAST_SHOWN_OPTIONAL_UPDATE_VERSION, "")
  private var userLoginData by context.createPreference(KEY_USER_LOGIN_DATA_STORAGE, "")
  private var userLoginType by context.createPreference(KEY_USER_LOGIN_TYPE, "")
  private var isTutorialShownBefore by context.createPreference(KEY_TUTORIAL_IS_SHOWN, false)



  fun saveUserLoggedIn(userLoggedIn: Boolean) {
      this.writeUserLoggedIn(userLoggedIn)
  }
  fun getUserLoginType2(): String {
    return readUserLoginType()
  }
  override fun getLocaleCode() = localeHelper.getLocaleCode()
  /**
   * An empty type removes the stored entry rather than writing an empty value; saveUserLoginData
   * follows the same rule.
   */
  fun saveUserLoginType(type: String) {
      if (type.isNotEmpty()) {
        this.writeUserLoginType(type)
      } else {
        prefs.edit().remove(KEY_USER_LOGIN_TYPE).apply()
      }
  }

  /**
   * Forwards only to setCurrency, so this saves the currency for the code, for example SAR for sa,
   * but not the country itself or the selection flags; selectCountry does those.
   */
  override fun setCountry(selectedCountry: String) {
    localeHelper.setCurrency(selectedCountry)
  }

  override fun getLanguage(): String {
    return localeHelper.getSelectedLanguage()
  }

  /**
   * Only the language part decides the result, named in the device's default locale, so ar gives
   * Arabic on an English device.
   */
  override fun getLanguageDisplayName(): String =
    Locale(getLanguage(), getCountry()).displayLanguage

  /**
   * Saves the country and raises both the selected and changed flags, leaving the stored currency
   * untouched.
   */
  override fun selectCountry(selectedCountry: String) {
    localeHelper.setCountry(selectedCountry)
    writeCountrySelected(true)
    writeCountryChanged(true)
  }

  fun saveUserLoginData(jsonData: String) {
    if (jsonData.isNotEmpty()) {
      writeUserLoginData(jsonData)
    } else {
      prefs.edit().remove(KEY_USER_LOGIN_DATA_STORAGE).apply()
    }
  }
  fun getUserLoginData2(): String {
      return readUserLoginData()
  }
  override fun getCountry(): String = localeHelper.getSelectedCountry()

  /**
   * An empty language with the saved country gives the region's name in the default locale, such
   * as United Arab Emirates for ae on an English device.
   */
  override fun getCountryDisplayName(): String = Locale("", getCountry()).displayCountry

  fun setCsrfToken(csrfToken: String) {
      this.writeCsrfToken(csrfToken)
  }

  fun getCsrfToken(): String {
      return readCsrfToken()
  }

  // Returns the stored flag and resets it.
  fun consumeCountryChanged(): Boolean {
      // The read must come before the reset; after one call returns true, later calls return false
      // until selectCountry runs again.
      val changed = readCountryChanged()
      this.writeCountryChanged(false)
      return changed
  }
  /**
   * The context returned by applyLanguage is dropped here; only the saved language and, before API
   * 24, the in-place locale change remain.
   */
  override fun setLanguage(language: String) {
      localeHelper.applyLanguage(language)
  }

  override fun isCountrySelected(): Boolean = readCountrySelected()

  override fun isOnboardingCompleted(): Boolean = readOnboardingCompleted()

  fun isTutorialShown(): Boolean = readTutorialShown()


  override fun setLastShownOptionalUpdateVersion(updateVersion: String) {
    this.writeLastShownOptionalUpdateVersion(updateVersion)
  }
  fun setSelectedGender(selectedGender: String) {
      this.writeSelectedGender(selectedGender)
  }

  override fun getLastShownOptionalUpdateVersion(): String {
    return readLastShownOptionalUpdateVersion()
  }

  fun isUserLoggedIn(): Boolean {
    return readUserLoggedIn()
  }

  override fun getSelectedGender(): String {
      return readSelectedGender()
  }

  /**
   * Both markers only ever set their flags to true; nothing in this class clears them.
   */
  fun markOnboardingCompleted() {
    this.writeOnboardingCompleted(true)
  }

  fun markTutorialShown() {
    this.writeTutorialShown(true)
  }

  /**
   * These private helpers are the only code that touches the delegated properties.
   */
  private fun writeCountryChanged(changed: Boolean) {
    countryChanged = changed
  }

  private fun writeCountrySelected(selected: Boolean) {
    countrySelected = selected
  }

  private fun writeOnboardingCompleted(completed: Boolean) {
    onboardingCompleted = completed
  }

  private fun writeTutorialShown(shown: Boolean) {
    isTutorialShownBefore = shown
  }

  private fun writeUserLoggedIn(isLoggedIn: Boolean) {
      userLoggedIn = isLoggedIn
  }

  private fun writeCsrfToken(token: String) {
      csrfProperty = token
  }




  private fun writeLastShownOptionalUpdateVersion(version: String) {
    lastShownOptionalUpdateVersionProperty = version
  }

  private fun writeSelectedGender(gender: String) {
      selectedGenderProperty = gender
  }



  private fun writeUserLoginData(dataJson: String) {
      userLoginData = dataJson
  }

  private fun writeUserLoginType(type: String) {
      userLoginType = type
  }

  private fun readCountryChanged() = countryChanged

  private fun readCountrySelected() = countrySelected

  private fun readCsrfToken() = csrfProperty

  private fun readLastShownOptionalUpdateVersion() = lastShownOptionalUpdateVersionProperty

  private fun readOnboardingCompleted() = onboardingCompleted

  private fun readSelectedGender() = selectedGenderProperty

  private fun readTutorialShown() = isTutorialShownBefore

  private fun readUserLoggedIn() = userLoggedIn

  private fun readUserLoginData() = userLoginData

  private fun readUserLoginType() = userLoginType
}
