package com.daltara.nisnass.checkout.factory

import com.daltara.nisnass.checkout.cardselection.CardInputFragment

internal class PlaceOrderCall(
    private val cardInput: CardInputFragment,
    private val paymentFragment: PaymentFragment,
) : () -> Unit {

    override fun invoke() {
        paymentFragment.onPaymentAnalyticsRequested()
        paymentFragment.presenter.placeOrder(
            cardInput.getName(),
            cardInput.logScreenViewOnResume(),
            cardInput.applyToolbar(),
            cardInput.getExpireYear(),
            cardInput.getExpireMonth(),
            cardInput.findToolbar(),
            cardInput.isSaveCardChecked(),
            paymentFragment.accessGuestCheckoutModel()
        )
    }

}
