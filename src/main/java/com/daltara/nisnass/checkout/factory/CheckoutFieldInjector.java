package com.daltara.nisnass.checkout.factory;

public final class CheckoutFieldInjector {
  public static void inject(PaymentFragment paymentInformation, f.b.b.c.f_2 amberManager) {
    paymentInformation.amberManager = amberManager;
  }
}
