/*
 * Declares a dagger.android injector targeting AmberAccountFragment, with a nested factory
 * interface that builds it.
 */
package com.daltara.nisnass.checkout;

import app.account.amber.AmberAccountFragment;
import dagger.android.AndroidInjector;

public interface CheckoutInjector extends AndroidInjector<AmberAccountFragment> {

    interface CheckoutInjectorBuilder extends AndroidInjector.Factory<AmberAccountFragment> {
    }
}
