/*
 * Fetches account details from the API in the background and maps them into a UI model. Before
 * returning the model, it stores the login state and the details in the user manager and reports
 * store credits and phone presence to the analytics tracker.
 */
package app.account

import app.analytics.AnalyticsTracker
import app.user.UserManager
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService as ApiService

class AccountInteractor(
        private val nisnassAPI: ApiService,
        private val accountMapper: AccountMapper,
        private val userManager: UserManager,
        private val pushManager: AnalyticsTracker
) : CoroutineScopeHolder() {

    fun getAccountDetailsAsync() = async {
        accountMapper.mapAccountDetails(nisnassAPI.getAccountDetailsAsync().await()).also {
            userManager.isLoggedIn = it.isActive
            userManager.accountDetails = it
            pushManager.setStoreCredits(it.balance)
            pushManager.setHasPhoneNumber(it.phone.isNotEmpty())
        }
    }

}
