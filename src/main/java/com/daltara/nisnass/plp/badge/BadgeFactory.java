/*
 * Stateless singleton factory: getInstance returns one shared BadgeFactory, and its get() builds a
 * fresh BadgeUiModelMapper on each call.
 */
package com.daltara.nisnass.plp.badge;

import dagger.internal.Factory;

public final class BadgeFactory implements Factory<BadgeUiModelMapper> {
  private static final BadgeFactory INSTANCE = new BadgeFactory();

  public static BadgeFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public BadgeUiModelMapper get() {

    return new BadgeUiModelMapper();
  }
}
