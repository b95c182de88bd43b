package com.daltara.nisnass.core.di;

/** Injectors of the wishlist and the cart. */
final class CartInjectors {

  private CartInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
