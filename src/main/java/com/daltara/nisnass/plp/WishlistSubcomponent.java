/*
 * Declares an AndroidInjector for WishlistFragment, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.wishlist.ui.WishlistFragment;

import dagger.android.AndroidInjector;

public interface WishlistSubcomponent extends AndroidInjector<WishlistFragment> {

    interface Builder extends AndroidInjector.Factory<WishlistFragment> {}

}
