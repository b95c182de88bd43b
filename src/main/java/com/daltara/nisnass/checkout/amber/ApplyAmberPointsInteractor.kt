/*
 * Sends Amber points requests to the API and turns each cart response into a CartUiModel through
 * CartMapper. Both methods build an AmberPointsRequest, await the same applyAmberPointsAsync call
 * and map its result, returning a Deferred that the caller must await.
 */
package com.daltara.nisnass.checkout.amber

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.cart.interactor.CartMapper
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberPointsRequest
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class ApplyAmberPointsInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: CartMapper
) :
    CoroutineScopeHolder() {

    fun applyAsync(pointsToUse: String): Deferred<CartUiModel> {
        return async {
            val pointsRequest = AmberPointsRequest(pointsToUse)
            val result = nisnassAPI.applyAmberPointsAsync(pointsRequest).await()
            mapper.toCartUiModel(result)
        }
    }


    /**
     * Differs from applyAsync only by passing the remove flag into the request; the endpoint and
     * the mapping stay the same.
     */
    fun removeUsedPointsAsync(pointsToUse: String, remove: Boolean): Deferred<CartUiModel> {
        return async {
            val pointsRequest = AmberPointsRequest(pointsToUse, remove)
            val result = nisnassAPI.applyAmberPointsAsync(pointsRequest).await()
            mapper.toCartUiModel(result)
        }
    }


}
