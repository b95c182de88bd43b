/*
 * Static helpers that give dependencies to a PdpFragment, mostly through its setters; only the
 * wishlist manager is written straight into a field.
 */
package com.daltara.nisnass.pdp.ui;

import com.daltara.nisnass.cart.BagBadgeCounter;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.pdp.ZoomyProvider;
import com.daltara.nisnass.wishlist.WishlistManager;

public final class PdpPresenterInjector {
  /**
   * Passes the BagBadgeCounter to setCartProvider.
   */
  public static void attachCart(PdpFragment mvpFragment, BagBadgeCounter cartProvider) {
    mvpFragment.setCartProvider(cartProvider);
  }

  public static void attachWishlist(PdpFragment mvpFragment, WishlistManager wishListManager) {
    mvpFragment.wishListManager = wishListManager;
  }

  /**
   * The CdnUrlStorage goes in through setBaseUrlProvider.
   */
  public static void attachHelper(PdpFragment mvpFragment, CdnUrlStorage helper) {
    mvpFragment.setBaseUrlProvider(helper);
  }

  public static void attachImageHelper(PdpFragment mvpFragment, ImageLoader2 imageDownloadHelper) {
    mvpFragment.setImageHelper(imageDownloadHelper);
  }

  /**
   * Despite the method name, this passes the ZoomyProvider to setViewConfig.
   */
  public static void attachSeller(PdpFragment mvpFragment, ZoomyProvider viewConfiguration) {
    mvpFragment.setViewConfig(viewConfiguration);
  }


}
