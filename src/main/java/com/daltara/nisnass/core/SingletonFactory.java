/*
 * Dagger factory kept as one static instance. Its get() still returns a new EventBusBase on every
 * call, so callers never share a bus through it.
 */
package com.daltara.nisnass.core;

import dagger.internal.Factory;

final public class SingletonFactory implements Factory<EventBusBase> {
  private static final SingletonFactory instance = new SingletonFactory();

  public static SingletonFactory getInstance() {
    return instance;
  }

  /**
   * Returns an instance of {@link EventBusBase}.
   */
  @Override
  public EventBusBase get() {
    return new EventBusBase();
  }
}
