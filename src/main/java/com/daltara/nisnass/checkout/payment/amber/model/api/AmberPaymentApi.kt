/*
 * Sends an Amber soft login request with an e-mail or card number and maps the answer. Before
 * returning, it stores the result in the shared AmberUiHolder and, when the result has an e-mail,
 * logs the login with WeldeVexManager.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api

import app.account.profile.AmberUiHolder
import app.dy.WeldeVexManager
import com.daltara.nisnass.account.ambersignin.otp.model.ui.AmberUIModel
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class AmberPaymentApi(
    private val nisnassAPI: NisnassApiService,
    private val amberMapper: AmberUiMapper,
    private val amberManager: AmberUiHolder,
    private val dyManager: WeldeVexManager
) : CoroutineScopeHolder() {

    fun attemptSoftLogin(emailOrCardNumber: String): Deferred<AmberUIModel> {
        return async {
            val response = nisnassAPI.attemptAmberSoftLoginAsync(AttemptAmberSoftLoginRequest(emailOrCardNumber)).await()
            amberMapper.toUiModel(response).also {
                amberManager.amberUiModel = it
                // Nothing is logged when the mapped e-mail is empty.
                if (it.email.isNotEmpty()) {
                    dyManager.logLogin(it.email)
                }
            }
        }
    }
}
