/*
 * Subcomponent that member-injects CartFragment. It is built from the fragment instance by the
 * nested Builder.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.cart.CartFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CartItemSubcomponent
		extends AndroidInjector<CartFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CartFragment> {}
}
