/*
 * Submits a card payment as a no-argument function, handing the card input fields and guest
 * checkout model to the payment fragment's presenter.
 */
package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.cardselection.CardInputFragment

internal class PlaceOrderCall(
    private val cardInput: CardInputFragment,
    private val paymentFragment: PaymentFragment,
) : () -> Unit {

    override fun invoke() {
        paymentFragment.applyToolbar()
        // Fields are read on each invocation, so a repeated call submits the current inputs.
        paymentFragment.presenter.submitCardPayment(
            cardInput.getName(),
            cardInput.getCardNumber(),
            cardInput.getExpiryDate(),
            cardInput.getExpireYear(),
            cardInput.getExpireMonth(),
            cardInput.getCvn(),
            cardInput.isSaveCardChecked(),
            paymentFragment.guestCheckoutModel
        )
    }

}
