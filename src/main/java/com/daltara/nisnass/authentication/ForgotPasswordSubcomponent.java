/*
 * Dagger Android injector for ForgotPasswordFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates one per fragment.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.authentication.forgotpassword.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public abstract interface ForgotPasswordSubcomponent extends AndroidInjector<ForgotPasswordFragment> {

public static interface Builder extends AndroidInjector.Factory<ForgotPasswordFragment> {

}

}
