/*
 * Static helpers that write an image loader, a wishlist manager and a component UI mapper straight
 * into a PlpFragment's fields; each call sets one field and must run before the fragment reads it.
 */
package com.daltara.nisnass.plp.ui;

import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.wishlist.WishlistManager;

/**
 * Field injector for {@link PlpFragment}.
 */
public final class PlpFragmentInjector {
  public static void injectImageHelper(PlpFragment target, ImageLoader2 imageLoader) {
    target.imageLoader = imageLoader;
  }

  public static void injectWishListManager(PlpFragment target, WishlistManager wishListManager) {
    target.wishListManager = wishListManager;
  }

  public static void injectComponentsMapper(PlpFragment target, ComponentUiMapper componentsMapper) {
    target.componentsMapper = componentsMapper;
  }
}
