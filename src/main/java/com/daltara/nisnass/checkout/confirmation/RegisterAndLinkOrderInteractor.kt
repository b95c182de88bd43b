/*
 * Registers a guest using their checkout name and email plus a chosen password, and links the
 * given order to the new account. It then records the registration with WeldeVexManager under the
 * same email.
 */
package com.daltara.nisnass.checkout.confirmation

import app.dy.WeldeVexManager
import com.daltara.nisnass.checkout.GuestCheckoutUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.BaseResponse
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class RegisterAndLinkOrderInteractor(
    private val nisnassAPI: NisnassApiService,
    private val dyManager: WeldeVexManager
) : CoroutineScopeHolder() {

    fun createAccountAsync(checkoutUIModel: GuestCheckoutUIModel, password: String, orderId: String): Deferred<BaseResponse> =
        runAsync {
            val result = nisnassAPI.registerAndLinkOrderAsync(
                RegisterAndLinkOrderRequest(
                    checkoutUIModel.firstName,
                    checkoutUIModel.lastName,
                    checkoutUIModel.email,
                    password,
                    orderId
                )
            ).await()
            // This runs only after await returns, so a request that fails throws before anything
            // is logged. The unchanged BaseResponse becomes the deferred's value.
            dyManager.logRegister(checkoutUIModel.email)
            result
        }
}
