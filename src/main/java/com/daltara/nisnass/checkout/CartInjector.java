/*
 * Declares a dagger.android injector targeting CartFragment, together with its nested factory
 * interface.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.cart.CartFragment;
import dagger.android.AndroidInjector;

public interface CartInjector extends AndroidInjector<CartFragment> {

    interface CartInjectorBuilder extends AndroidInjector.Factory<CartFragment> {
    }
}
