/*
 * Dagger Android injector for AmberAccountFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package com.daltara.nisnass.authentication;

import app.account.amber.AmberAccountFragment;

import dagger.android.AndroidInjector;

public abstract interface SignInSubcomponent extends AndroidInjector<AmberAccountFragment> {

public static interface Builder extends AndroidInjector.Factory<AmberAccountFragment> {

}

}
