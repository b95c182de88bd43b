/*
 * Registers a new account, then loads the account details and passes the email to the analytics
 * tracker and the WeldeVex manager. The steps run in order inside one asyncTask. If a step's await
 * throws, the steps after it do not run.
 */
package com.daltara.nisnass.user.register

import app.account.AccountInteractor
import app.analytics.AnalyticsTracker
import app.dy.WeldeVexManager
import com.daltara.nisnass.account.model.ui.AccountDetailsUiModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.asyncTask
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class RegisterInteractor(
    private val nisnassAPI: NisnassApiService,
    private val accountInteractor: AccountInteractor,
    private val pushManager: AnalyticsTracker,
    private val dyManager: WeldeVexManager
) : CoroutineScopeHolder() {

    fun registerAsync(
        firstName: String,
        lastName: String,
        mail: String,
        password: String,
        subscribe: Boolean
    ): Deferred<AccountDetailsUiModel> = asyncTask {
        // The request takes mail and password before the names, which differs from this method's
        // parameter order.
        nisnassAPI.registerAsync(RegisterRequest(mail, password, firstName, lastName, subscribe)).await()
        // also returns the loaded details unchanged, so the two tracking calls happen only after a
        // successful load.
        accountInteractor.getAccountDetailsAsync().await().also {
            pushManager.setEmail(mail)
            dyManager.logRegister(mail)
        }
    }

}
