/*
 * Dagger factory with one shared INSTANCE. Each get() call builds a fresh OrderManager that takes
 * no dependencies.
 */
package com.daltara.nisnass.account.myorders;

import dagger.internal.Factory;

/**
 * Compile-time factory. Creates new {@link OrderManager} instances.
 */
public final class MyOrdersRouterFactory
    implements Factory<OrderManager> {
  private static final MyOrdersRouterFactory INSTANCE = new MyOrdersRouterFactory();

  public static MyOrdersRouterFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public OrderManager get() {
    return new OrderManager();
  }
}
