/*
 * Dagger factory shared through one static instance. Each get() builds a separate OneShotFlag, so
 * callers never share a flag through it.
 */
package com.daltara.nisnass.core;

import dagger.internal.Factory;

final public class ModelFactory implements Factory<OneShotFlag> {
  private static final ModelFactory instance = new ModelFactory();

  public static ModelFactory getInstance() {
    return instance;
  }

  /**
   * Returns new instance of {@link OneShotFlag}
   */
  @Override
  public OneShotFlag get() {
    return new OneShotFlag();
  }
}
