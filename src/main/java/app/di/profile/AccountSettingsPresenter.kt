/*
 * Supplies the account settings screen with values read from ApplicationSettings and UserManager,
 * and turns its button clicks into navigation or posted events. The country lookup may call back
 * into the attached view for the international label.
 */
package app.di.profile

import app.account.model.RefreshEvent
import app.account.model.RetryEvent
import app.account.model.StatusEvent
import app.user.UserManager
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings

class AccountSettingsPresenter(
    private val userManager: UserManager,
    private val applicationSettingsStorage: ApplicationSettings
) : BasePresenter<AccountSettingsView>() {

    /**
     * This is read from storage on first access and then cached for the presenter's lifetime, so
     * later changes in storage are not picked up.
     */
    val language: String by lazy {
        applicationSettingsStorage.languageDisplayName
    }

    fun getCountryCode(): String {
        // This is a var so that the view action below can replace it. The check lowercases the
        // name first, so "XX" and "xx" both match the constant.
        var country: String = applicationSettingsStorage.countryDisplayName
        // the international store has no real country, so the view supplies its label
        if (country.toLowerCase() == INTERNATIONAL_COUNTRY_CODE) {
            // The label is written only if runOnView performs the action; otherwise the display
            // name is returned unchanged.
            runOnView(
                object : ViewAction<AccountSettingsView> {
                    override fun perform(it: AccountSettingsView) {
                        country = it.getInternationalCountry()
                    }
                }
            )
        }
        return country
    }

    fun getGender() = applicationSettingsStorage.selectedGender

    fun isStayOnTouch(): Boolean {
        // This drives the StayOnTouch button's visibility, so the button shows only for logged-in
        // users.
        return userManager.isLoggedIn
    }

    fun openGenderSelection() {
        postEvent(RetryEvent())
    }

    fun openCountryPreferences() {
        navigator.openCountrySelection(true).navigate()
    }

    fun openLanguagePreferences() {
        postEvent(RefreshEvent())
    }

    fun openChangeOfMindPreferences() {
        postEvent(StatusEvent())
    }

    companion object {
        private const val INTERNATIONAL_COUNTRY_CODE = "xx"
    }
}
