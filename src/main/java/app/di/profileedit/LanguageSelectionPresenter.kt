/*
 * Reads and writes the stored language. On a real change it reapplies the stored base URL to the
 * Retrofit URL manager and reopens home with the stack cleared.
 */
package app.di.profileedit

import android.text.TextUtils
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.core.storage.UrlStorage
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class LanguageSelectionPresenter(
  private val applicationSettingsStorage: ApplicationSettings,
  private val urlStorage: UrlStorage
) : BasePresenter<LanguageSelectionView>() {

  fun getCurrentLanguage(): String {
    return applicationSettingsStorage.getLanguage()
  }

  fun changeLanguage(language: String) {
    // Tapping the language that is already active only closes the screen.
    if (TextUtils.equals(getCurrentLanguage(), language)) {
      view?.navigateBack()
      return
    }

    // Only "ar" is kept as is; anything else is saved as "en".
    when (language) {
      "ar" -> applicationSettingsStorage.setLanguage("ar")
      else -> applicationSettingsStorage.setLanguage("en")
    }

    // point the API client at the stored base URL
    RetrofitUrlManager.getInstance().setGlobalDomain(urlStorage.getBaseUrl())

    // Home is reopened with its stack cleared, so screens built under the old language are not
    // returned to.
    val homeNavigation = navigator.openHome()
    homeNavigation.clearTop()
    homeNavigation.navigate()
  }
}
