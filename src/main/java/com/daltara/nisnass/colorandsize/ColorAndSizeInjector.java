/*
 * Writes a WishlistManager directly into the non-private wishlistManager field of a
 * ColorAndSizeBottomSheet.
 */
package com.daltara.nisnass.colorandsize;

import com.daltara.nisnass.wishlist.WishlistManager;

public final class ColorAndSizeInjector {

   public static void injectWishlist(ColorAndSizeBottomSheet injectionTarget, WishlistManager value) {
      injectionTarget.wishlistManager = value;
   }
}
