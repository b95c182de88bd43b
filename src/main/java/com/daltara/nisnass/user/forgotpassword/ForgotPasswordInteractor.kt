/*
 * Sends a password-reset request for the given email on the holder's coroutine scope and returns,
 * as a Deferred, the response's success field run through convertToBoolean.
 */
package com.daltara.nisnass.user.forgotpassword

import com.daltara.android.common.extensions.convertToBoolean
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.runAsync
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class ForgotPasswordInteractor(private val nisnassAPI: NisnassApiService) : CoroutineScopeHolder() {

    fun forgotPasswordAsync(email: String): Deferred<Boolean> {
        return runAsync {

            nisnassAPI.forgotPasswordAsync(ForgotPasswordRequest().apply {
                setEmail(email)
            }).await().success.convertToBoolean()
        }
    }
}
