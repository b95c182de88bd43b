/*
 * Dagger Android injector for LoginFragment. Its nested Builder is the AndroidInjector.Factory
 * that creates it.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.authentication.login.LoginFragment;

import dagger.android.AndroidInjector;

public abstract interface PasswordSubcomponent extends AndroidInjector<LoginFragment> {

public static interface Builder extends AndroidInjector.Factory<LoginFragment> {

}

}
