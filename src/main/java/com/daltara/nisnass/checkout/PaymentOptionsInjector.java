/*
 * Declares a dagger.android injector targeting CardInputFragment, together with a nested factory
 * interface that creates it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.checkout.cardselection.CardInputFragment;
import dagger.android.AndroidInjector;

public interface PaymentOptionsInjector extends AndroidInjector<CardInputFragment> {

    interface PaymentOptionsInjectorBuilder extends AndroidInjector.Factory<CardInputFragment> {}
}
