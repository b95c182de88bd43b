package com.daltara.nisnass.core.di;

/** Injectors of sign in, sign up, forgot password and Facebook. */
final class AuthInjectors {

  private AuthInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
