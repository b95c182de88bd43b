/*
 * Dagger factory with one shared INSTANCE. Each get() call builds a new OrderMapper that takes no
 * dependencies.
 */
package com.daltara.nisnass.account.myorders.factories;

import dagger.internal.Factory;

/**
 * Compile-time factory. Creates new {@link OrderMapper} instances.
 */
public final class OrdersHelperFactory
    implements Factory<OrderMapper> {
  private static final OrdersHelperFactory INSTANCE = new OrdersHelperFactory();

  public static OrdersHelperFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public OrderMapper get() {
    return new OrderMapper();
  }
}
