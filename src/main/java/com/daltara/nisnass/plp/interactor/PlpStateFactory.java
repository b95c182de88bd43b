/*
 * Dagger factory with one shared instance from getInstance, whose get returns a new
 * FacetFilterMapper on every call.
 */
package com.daltara.nisnass.plp.interactor;

import dagger.internal.Factory;

public final class PlpStateFactory implements Factory<FacetFilterMapper> {
  private static final PlpStateFactory INSTANCE = new PlpStateFactory();

  public static PlpStateFactory getInstance() {
    return INSTANCE;
  }

  @Override public FacetFilterMapper get() {
    return new FacetFilterMapper();
  }
}
