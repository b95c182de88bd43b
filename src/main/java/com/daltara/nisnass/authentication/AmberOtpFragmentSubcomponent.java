/*
 * Dagger Android injector for AmberOtpFragment. Its nested Builder is the AndroidInjector.Factory
 * that creates it for a given fragment.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.account.ambersignin.otp.AmberOtpFragment;

import dagger.android.AndroidInjector;

public abstract interface AmberOtpFragmentSubcomponent extends AndroidInjector<AmberOtpFragment> {

public static interface Builder extends AndroidInjector.Factory<AmberOtpFragment> {

}

}
