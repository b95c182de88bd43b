/*
 * Dagger Android subcomponent for member injection into OrderDetailsFragment. Its Builder creates
 * it per fragment instance.
 */
package com.daltara.nisnass.home;

import app.orderdetails.OrderDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProductSubcomponent
		extends AndroidInjector<OrderDetailsFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<OrderDetailsFragment> {}
}
