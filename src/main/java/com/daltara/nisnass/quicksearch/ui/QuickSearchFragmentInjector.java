/*
 * Sets the fragment's package-private wishlist field from outside, which requires both classes to
 * share this package.
 */
package com.daltara.nisnass.quicksearch.ui;

import com.daltara.nisnass.wishlist.WishlistManager;

public final class QuickSearchFragmentInjector {
  public static void injectWishlist(QuickSearchFragment instance, WishlistManager wishlist) {
    instance.wishlistHelper = wishlist;
  }
}
