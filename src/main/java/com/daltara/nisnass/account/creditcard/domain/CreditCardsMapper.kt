/*
 * Reduces a delete-card API reply to the Boolean the interactor returns, read from its success
 * field.
 */
package com.daltara.nisnass.account.creditcard.domain

import com.daltara.nisnass.account.creditcard.h.DeleteCreditCardResponse
import com.daltara.nisnass.core.base.ValidationHelper

class CreditCardsMapper : ValidationHelper() {

    fun isDeleteSuccessful(
        response: DeleteCreditCardResponse
    ): Boolean = response.isSuccess
}
