package com.daltara.nisnass.core.di;

/** Injectors of categories, brands, quick search and the product listing. */
final class CatalogInjectors {

  private CatalogInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
