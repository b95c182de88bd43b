/*
 * Copies the given holder into the fragment's amberManager field.
 */
package com.daltara.nisnass.checkout.factory;

public final class CheckoutFieldInjector {
  public static void inject(PaymentFragment paymentInformation, app.account.profile.AmberUiHolder amberManager) {
    paymentInformation.amberManager = amberManager;
  }
}
