/*
 * Static helpers that inject dependencies into a PdpFragmentNew by assigning its package-visible
 * fields directly, one method per dependency. None of them checks for null, so a null argument
 * just leaves the field null. Several method names do not match what they set: injectCart sets
 * bagBadgeCounter, injectHelper sets urlStorage, injectSeller sets zoomyProvider, and
 * injectImageHelper sets imageDownloadHelper.
 */
package com.daltara.nisnass.pdp.ui;

import com.daltara.nisnass.cart.BagBadgeCounter;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.pdp.ZoomyProvider;
import com.daltara.nisnass.wishlist.WishlistManager;

public final class PdpInjector {
    public static void injectCart(PdpFragmentNew pdpFragmentNew, BagBadgeCounter bagBadgeCounter) {
        pdpFragmentNew.bagBadgeCounter = bagBadgeCounter;
    }

    public static void injectHelper(PdpFragmentNew pdpFragmentNew, CdnUrlStorage cdnUrlStorage) {
        pdpFragmentNew.urlStorage = cdnUrlStorage;
    }

    public static void injectWishlist(PdpFragmentNew pdpFragmentNew, WishlistManager wishListManager) {
        pdpFragmentNew.wishListManager = wishListManager;
    }

    public static void injectSeller(PdpFragmentNew pdpFragmentNew, ZoomyProvider zoomyProvider) {
        pdpFragmentNew.zoomyProvider = zoomyProvider;
    }

    public static void injectImageHelper(PdpFragmentNew pdpFragmentNew, ImageLoader2 imageLoader2) {
        pdpFragmentNew.imageDownloadHelper = imageLoader2;
    }
}
