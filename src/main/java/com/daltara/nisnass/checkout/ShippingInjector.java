/*
 * Declares a dagger.android injector for AmberSignInFragment along with its nested factory
 * interface.
 */
package com.daltara.nisnass.checkout;

import app.account.amber.signin.AmberSignInFragment;
import dagger.android.AndroidInjector;

public interface ShippingInjector extends AndroidInjector<AmberSignInFragment> {

    interface ShippingInjectorBuilder extends AndroidInjector.Factory<AmberSignInFragment> {
    }
}
