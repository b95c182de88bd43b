/*
 * Pairs payment information with guest checkout data. The fields are set only by the constructor,
 * which accepts null for either value without checks.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.checkout.GuestCheckoutUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentInformationUIModel;

public final class CheckoutState {

    private PaymentInformationUIModel paymentInformation;
    private GuestCheckoutUIModel guestCheckout;

    public CheckoutState(PaymentInformationUIModel paymentInformation,
                         GuestCheckoutUIModel guestCheckout) {
        this.paymentInformation = paymentInformation;
        this.guestCheckout = guestCheckout;
    }

    public GuestCheckoutUIModel getGuestCheckout() {
        return guestCheckout;
    }

    public PaymentInformationUIModel getPaymentInformation() {
        return paymentInformation;
    }
}
