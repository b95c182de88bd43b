/*
 * Dagger factory with one shared instance from getInstance, whose get returns a new
 * PdpModelFactory on every call.
 */
package com.daltara.nisnass.plp.interactor;

import dagger.internal.Factory;

public final class PlpTrackerFactory implements Factory<PdpModelFactory> {
  private static final PlpTrackerFactory INSTANCE = new PlpTrackerFactory();

  public static PlpTrackerFactory getInstance() {
    return INSTANCE;
  }

  @Override public PdpModelFactory get() {
    return new PdpModelFactory();
  }
}
