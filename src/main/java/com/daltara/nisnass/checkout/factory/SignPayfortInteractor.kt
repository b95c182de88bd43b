/*
 * Requests Payfort signing data from the API, either for a new card or for a stored payment token,
 * and maps both responses through SignPayfortMapper into the same SignPayfortModel. Each call is
 * started with async and returns a Deferred that completes once the response is awaited and
 * mapped.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.payment.model.api.PaymentTokenRequest
import com.daltara.nisnass.checkout.payment.model.api.SignPayfortNewCardRequest
import com.daltara.nisnass.checkout.payment.web.model.ui.SignPayfortModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

class SignPayfortInteractor(
    private val nisnassAPI: NisnassApiService,
    private val mapper: SignPayfortMapper
) : CoroutineScopeHolder() {

    fun signWithNewCard(saveCreditCard: Boolean, cardType: String): Deferred<SignPayfortModel> = async {
        // The new-card request carries whether the card should be saved and the card type.
        val request = SignPayfortNewCardRequest(saveCreditCard, cardType)
        val response = nisnassAPI.signPayfortAsync(request).await()
        mapper.toSignPayfortModel(response)
    }

    fun signWithToken(payfortPaymentTokenId: String): Deferred<SignPayfortModel> = async {
        val request = PaymentTokenRequest(payfortPaymentTokenId)
        val response = nisnassAPI.signPayfortAsync(request).await()
        mapper.toSignPayfortModel(response)
    }
}
