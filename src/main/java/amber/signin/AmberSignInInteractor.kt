/*
 * Runs the mobile-PIN sign-in flow: it loads phone prefixes, triggers a PIN for a country and
 * phone, and then links the account with the entered PIN. Each method wraps its network calls in
 * the project's async helper and returns a Deferred that the caller must await. API responses pass
 * through AmberSignInMapper. Only the PIN-link path touches shared state: it updates analytics,
 * stores the model in the UI holder, and attaches account details.
 */
package amber.signin

import app.account.profile.AmberUiHolder
import app.account.AccountInteractor
import app.analytics.AnalyticsTracker
import com.daltara.nisnass.account.ambersignin.model.api.TriggerAmberMobilePinRequest
import com.daltara.nisnass.account.ambersignin.otp.model.api.LinkAmberWithMobilePinRequest
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import kotlinx.coroutines.Deferred

class AmberSignInInteractor(private val nisnassAPI: NisnassApiService,
                            private val amberSignInMapper: AmberSignInMapper,
                            private val accountInteractor: AccountInteractor,
                            private val pushManager: AnalyticsTracker,
                            private val amberManager: AmberUiHolder,
                            private val wishlistInteractor: WishlistInteractor) : CoroutineScopeHolder() {

    fun getCountryCodes(): Deferred<ArrayList<PhonePrefixUIModel>> {
        return async({
            val api = nisnassAPI.getCountryCodesAsync().await()
            amberSignInMapper.mapCountryCodes(api)
        })
    }

    /**
     * Returns only the server's message text from the trigger response, so the caller gets no
     * separate success flag.
     */
    fun signIn(country: String, phone: String): Deferred<String> {
        return async({
            val response = nisnassAPI.triggerAmberMobilePinAsync(TriggerAmberMobilePinRequest(country, phone)).await()
            amberSignInMapper.getResponseMessage(response)
        })
    }

    /**
     * Steps run in order: link, wishlist, map, analytics, holder, account details. If the
     * account-details call fails, the Deferred fails even though analytics and the holder were
     * already updated.
     */
    fun getOtpResponse(pin: String): Deferred<AmberUIModel> {
        return async({
            val otpResponse = nisnassAPI.linkAmberWithMobilePinAsync(LinkAmberWithMobilePinRequest(pin)).await()
            // Waits for the wishlist to load; its result is not used here.
            wishlistInteractor.getWishlistAsync().await()
            val amberUiModel = amberSignInMapper.toUiModel(otpResponse)
            pushManager.setEmail(amberUiModel.email)
            pushManager.setUserName(amberUiModel.firstName, amberUiModel.lastName)
            amberManager.amberUiModel = amberUiModel
            // Account details are attached to the same model instance that was assigned to the
            // holder on the line above.
            val accountDetailsUiModel = accountInteractor.getAccountDetailsAsync().await()
            amberUiModel.accountDetailsUiModel = accountDetailsUiModel
            amberUiModel
        })
    }
}
