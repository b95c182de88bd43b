/*
 * Dagger Android subcomponent for member injection into WishlistFragment. Its Builder factory
 * creates it per fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.wishlist.ui.WishlistFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WishlistItemSubcomponent
		extends AndroidInjector<WishlistFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<WishlistFragment> {}
}
