/*
 * Dagger Android subcomponent that injects AmberOtpFragment's members. The nested Builder factory
 * creates it per fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AmberOtpSubcomponent
		extends AndroidInjector<AmberOtpFragment> {

  @Subcomponent.Factory
  interface Builder
      extends AndroidInjector.Factory<AmberOtpFragment> {}
}
