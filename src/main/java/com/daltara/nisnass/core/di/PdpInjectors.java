package com.daltara.nisnass.core.di;

/** Injectors of product details, colour and size, add to bag, size guide, images and video. */
final class PdpInjectors {

  private PdpInjectors() {
  }

  static void bind(DaggerAppComponent c) {
  }
}
