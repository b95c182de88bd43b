package app.user

import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.storage.ApplicationSettings

/**
 * The signed-in user: whether someone is logged in and how (kept in the application settings),
 * and the account details last loaded for them.
 */
class UserManager(private val applicationSettings: ApplicationSettings) {

    var isLoggedIn: Boolean
        get() = applicationSettings.isUserLoggedIn()
        set(value) {
            applicationSettings.saveUserLoggedIn(value)
            if (!value) {
                accountDetails = null
            }
        }

    var accountDetails: AccountDetailsUiModel? = null

    /** The login method of the last login ("email", "facebook" or "amber"). */
    val loginType: String
        get() = applicationSettings.getUserLoginType2()
}
