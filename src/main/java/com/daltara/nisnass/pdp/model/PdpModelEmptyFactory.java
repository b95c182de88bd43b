/*
 * Dagger factory whose get() returns a new, empty PdpModelState each time, through one shared
 * stateless instance.
 */
package com.daltara.nisnass.pdp.model;

import dagger.internal.Factory;

public final class PdpModelEmptyFactory implements Factory<PdpModelState> {

  private static final PdpModelEmptyFactory INSTANCE = new PdpModelEmptyFactory();
  public static PdpModelEmptyFactory getInstance() {
    return INSTANCE;
  }
  @Override
  public PdpModelState get() {return new PdpModelState();}
}
