package com.daltara.nisnass.core.di;

/** Injectors of my account, orders, order details, returns and guest tracking. */
final class AccountInjectors {

  private AccountInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
