/*
 * Supplies ShippingMethodsMapper instances to Dagger through one shared factory object.
 */
package com.daltara.nisnass.checkout.delivery.presenters;

import dagger.internal.Factory;

public final class ShippingMethodsMapperFactory implements Factory<ShippingMethodsMapper> {
  /**
   * The factory holds no state, so create() can always return this one instance, while get() still
   * makes a new mapper on each call.
   */
  private static final ShippingMethodsMapperFactory INSTANCE = new ShippingMethodsMapperFactory();

  @Override
  public ShippingMethodsMapper get() {
    return new ShippingMethodsMapper();
  }

  public static ShippingMethodsMapperFactory create() {
    return INSTANCE;
  }
}
