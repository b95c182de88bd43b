/*
 * Subcomponent that fills CreditCardFragment's injected members. It is created per fragment
 * instance by the nested Builder factory.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.creditcard.CreditCardFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CreditCardSubcomponent
		extends AndroidInjector<CreditCardFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<CreditCardFragment> {}
}
