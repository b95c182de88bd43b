/*
 * Dagger Android subcomponent that injects ReturnOrderFragment's members. It is created from the
 * fragment instance by the nested Builder.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.orderdetails.returnorder.ReturnOrderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ReturnOrderSubcomponent
		extends AndroidInjector<ReturnOrderFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<ReturnOrderFragment> {}
}
