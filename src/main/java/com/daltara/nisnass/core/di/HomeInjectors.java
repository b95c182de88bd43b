package com.daltara.nisnass.core.di;

/** Injectors of the home page and its CMS components. */
final class HomeInjectors {

  private HomeInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
