/*
 * Unlinks the Amber account through the API and, once that call returns, clears the cached Amber
 * UI model in AmberUiHolder.
 */
package com.daltara.nisnass.checkout.amber

import app.account.profile.AmberUiHolder
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberRequest
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class UnlinkAmberInteractor(
    private val nisnassAPI: NisnassApiService,
    private val amberManager : AmberUiHolder

) : CoroutineScopeHolder() {

    fun unlinkAmberAsync(): Deferred<AmberRequest?> {
        return async {
            nisnassAPI.unlinkAmberAsync().await().also {
                // Runs only after await returns without throwing, so a failed unlink leaves the
                // cached model in place.
                amberManager.amberUiModel = null
            }
        }
    }
}
