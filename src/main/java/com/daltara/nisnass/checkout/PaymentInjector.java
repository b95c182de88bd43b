/*
 * Declares a dagger.android injector targeting OrderDetailsFragment, plus its nested factory
 * interface.
 */
package com.daltara.nisnass.checkout;

import app.orderdetails.OrderDetailsFragment;
import dagger.android.AndroidInjector;

public interface PaymentInjector extends AndroidInjector<OrderDetailsFragment> {

    interface PaymentInjectorBuilder extends AndroidInjector.Factory<OrderDetailsFragment> {}
}
