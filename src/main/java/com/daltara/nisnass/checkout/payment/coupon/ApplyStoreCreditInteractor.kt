/*
 * Applies or removes the user's store credit on the bag and maps the server's updated bag through
 * CartMapper, so the caller redraws from the answer.
 */
package com.daltara.nisnass.checkout.payment.coupon

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class ApplyStoreCreditInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: CartMapper
) : CoroutineScopeHolder() {

    fun applyStoreCredit(): Deferred<CartUiModel> = async {
        // Applying sends an empty ApplyStoreCreditRequest body; removing sends none.
        mapper.toCartUiModel(nisnassAPI.applyStoreCreditAsync(ApplyStoreCreditRequest()).await())
    }

    fun removeStoreCredit(): Deferred<CartUiModel> = async {
        mapper.toCartUiModel(nisnassAPI.disapplyStoreCreditAsync().await())
    }
}
