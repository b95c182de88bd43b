/*
 * Dagger Android injector for CartFragment, built through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.cart.CartFragment;

import dagger.android.AndroidInjector;

public interface CartFragmentSubcomponent extends AndroidInjector<CartFragment> {
    interface Builder extends AndroidInjector.Factory<CartFragment> {}
}
