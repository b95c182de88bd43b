/*
 * Pairs a PaymentSuccessUIModel with a GuestCheckoutUIModel. Both are set only in the constructor
 * and read through getters, with no setters.
 */
package com.daltara.nisnass.checkout.payment.web;

import com.daltara.nisnass.checkout.GuestCheckoutUIModel;
import com.daltara.nisnass.checkout.payment.web.model.ui.PaymentSuccessUIModel;

public final class PaymentSuccessResult {
  private PaymentSuccessUIModel paymentSuccess;
  private GuestCheckoutUIModel guestCheckout;

  /**
   * Neither argument is checked, so a null passed here comes back unchanged from its getter.
   */
  public PaymentSuccessResult(PaymentSuccessUIModel paymentSuccess, GuestCheckoutUIModel guestCheckout) {
    this.paymentSuccess = paymentSuccess;
    this.guestCheckout = guestCheckout;
  }

  public GuestCheckoutUIModel getGuestCheckout() {
    return guestCheckout;
  }

  public PaymentSuccessUIModel getPaymentSuccess() {
    return paymentSuccess;
  }
}
