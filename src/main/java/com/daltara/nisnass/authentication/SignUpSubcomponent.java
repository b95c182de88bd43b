/*
 * Dagger Android injector for SignUpFragment. Its nested Builder is the AndroidInjector.Factory
 * that creates it.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.authentication.signup.SignUpFragment;

import dagger.android.AndroidInjector;

public abstract interface SignUpSubcomponent extends AndroidInjector<SignUpFragment> {

public static interface Builder extends AndroidInjector.Factory<SignUpFragment> {

}

}
