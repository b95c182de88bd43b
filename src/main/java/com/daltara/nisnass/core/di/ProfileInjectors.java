package com.daltara.nisnass.core.di;

/** Injectors of profile, addresses, cards, settings, help, call us, e-mail and Amber. */
final class ProfileInjectors {

  private ProfileInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
