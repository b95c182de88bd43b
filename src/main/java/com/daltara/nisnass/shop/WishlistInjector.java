/*
 * Dagger Android injector for WishlistFragment, with a nested Builder as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.shop;

import com.daltara.nisnass.wishlist.ui.WishlistFragment;

import dagger.android.AndroidInjector;

public interface WishlistInjector extends AndroidInjector<WishlistFragment> {
    public interface Builder extends AndroidInjector.Factory<WishlistFragment> {

    }
}
