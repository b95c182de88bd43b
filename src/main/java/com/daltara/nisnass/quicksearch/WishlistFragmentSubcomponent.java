/*
 * Dagger Android injector for WishlistFragment, with a nested Builder serving as its injector
 * factory type.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.wishlist.ui.WishlistFragment;

public interface WishlistFragmentSubcomponent extends dagger.android.AndroidInjector<WishlistFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<WishlistFragment> {

    }
}
