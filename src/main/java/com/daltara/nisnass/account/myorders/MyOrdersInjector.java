package com.daltara.nisnass.account.myorders;

/**
 * Compile-time injector. Injects services into an instance of the given {@link
 * MyOrdersFragment}.
 */
public final class MyOrdersInjector {

  /**
   * Assigns the field directly, so this must run before the fragment uses orderManager.
   */
  public static void inject(final MyOrdersFragment instance,
      final OrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
