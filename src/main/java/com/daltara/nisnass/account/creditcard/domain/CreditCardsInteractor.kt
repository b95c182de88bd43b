/*
 * Deletes a card in the background. deleteCardAsync starts a coroutine on this scope holder,
 * awaits the API's token-removal call, then has CreditCardsMapper reduce the reply to a Boolean
 * for the caller.
 */
package com.daltara.nisnass.account.creditcard.domain

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.CoroutineUtils
import kotlinx.coroutines.Deferred

class CreditCardsInteractor(
    private val nisnassAPI: NisnassApiService,
    private val creditCardsMapper: CreditCardsMapper
) : CoroutineScopeHolder() {

    /**
     * Delete card
     */
    fun deleteCardAsync(payfortPaymentTokenId: Int): Deferred<Boolean> {
        return CoroutineUtils.async(this) {

            // The mapper reads a finished DeleteCreditCardResponse, so the API call is awaited
            // first.
            creditCardsMapper
                .isDeleteSuccessful(
                    nisnassAPI.removeCybersourcePaymentToken(
                        payfortPaymentTokenId
                    ).await()
                )

        }
    }
}
