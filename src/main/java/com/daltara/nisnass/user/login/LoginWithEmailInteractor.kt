/*
 * Logs a user in with email and password, then loads the wishlist and the account details one
 * after the other on the holder's coroutine scope. It feeds analytics and the WeldeVex manager
 * from those details and returns them as a Deferred.
 */
package com.daltara.nisnass.user.login

import app.account.AccountInteractor
import app.analytics.AnalyticsTracker
import app.dy.WeldeVexManager
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import kotlinx.coroutines.Deferred

class LoginWithEmailInteractor(private val nisnassAPI: NisnassApiService,
                               private val accountInteractor: AccountInteractor,
                               private val pushManager:  AnalyticsTracker,
                               private val wishlistInteractor: WishlistInteractor,
                               private val dyManager : WeldeVexManager) : CoroutineScopeHolder() {

    fun loginWithEmailAsync(mail: String, password: String): Deferred<AccountDetailsUiModel> =
        runAsync {
            // The login response itself is discarded; awaiting it makes sure later calls run after
            // login, and a failure rethrown by await skips every later step.
            nisnassAPI.loginWithEmailAsync(LoginWithEmailRequest(mail, password))
                .await()
            //get the wishlist of the logged in uesr
            wishlistInteractor.getWishlistAsync().await()
            val mappedAccountResponse = accountInteractor.getAccountDetailsAsync().await()
            pushManager.setEmail(mail)
            pushManager.setStoreCredits(mappedAccountResponse.balance)
            // An empty phone string is reported as having no phone number.
            pushManager.setHasPhoneNumber(mappedAccountResponse.phone.isNotEmpty())

            // The WeldeVex manager is given the email the caller typed, not one from the server.
            dyManager.logLogin(mail)
            mappedAccountResponse
        }

}
