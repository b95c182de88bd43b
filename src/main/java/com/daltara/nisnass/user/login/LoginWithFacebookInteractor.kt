/*
 * Logs a user in with a Facebook access token on the holder's coroutine scope. It asks the Graph
 * API for the token owner's email and sends the token with that email to the backend. It then
 * reports the returned email and name to analytics and the WeldeVex manager, loads the wishlist
 * and account details in turn, and returns the account details as a Deferred.
 */
package com.daltara.nisnass.user.login

import androidx.core.os.bundleOf
import app.account.AccountInteractor
import app.analytics.AnalyticsTracker
import app.dy.WeldeVexManager
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import kotlinx.coroutines.Deferred

class LoginWithFacebookInteractor(private val nisnassAPI: NisnassApiService,
                                  private val accountInteractor: AccountInteractor,
                                  private val pushManager:  AnalyticsTracker,
                                  private val wishlistInteractor: WishlistInteractor,
                                  private val dyManager: WeldeVexManager) : CoroutineScopeHolder() {

    fun loginWithFacebookAsync(accessToken: AccessToken): Deferred<AccountDetailsUiModel> {

        return runAsync {
            val request = GraphRequest.newMeRequest(accessToken, null)
            val parameter = bundleOf("fields" to "email")
            request.setParameters(parameter)
            // executeAndWait is synchronous, so the coroutine's thread stays blocked until Graph
            // answers.
            val response = request.executeAndWait()
            // If the response has no email field, optString yields an empty string, and that is
            // what the backend receives.
            val mail = response.jsonObject.optString("email")

            val loginResponse =
                nisnassAPI.loginWithFacebookAsync(accessToken.token, mail)
                    .await()

            // Null email or name fields from the backend are passed on as empty strings.
            pushManager.setEmail(loginResponse.email ?: "")
            pushManager.setUserName(loginResponse.firstName ?: "", loginResponse.lastName ?: "")
            dyManager.logLogin(loginResponse.email?: "")

            wishlistInteractor.getWishlistAsync().await()
            accountInteractor.getAccountDetailsAsync().await()
        }
    }
}
