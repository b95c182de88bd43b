/*
 * Member injector that assigns a BagBadgeCounter directly into HomeActivity's bagBadgeCounter
 * field.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.cart.BagBadgeCounter;

public final class HomeActivityCartInjector {
  public static void injectCart(
      HomeActivity target, BagBadgeCounter bagBadgeCounter) {
    target.bagBadgeCounter = bagBadgeCounter;
  }
}
