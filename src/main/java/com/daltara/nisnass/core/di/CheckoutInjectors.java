package com.daltara.nisnass.core.di;

/** Injectors of checkout: delivery, shipment, payment, confirmation. */
final class CheckoutInjectors {

  private CheckoutInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
