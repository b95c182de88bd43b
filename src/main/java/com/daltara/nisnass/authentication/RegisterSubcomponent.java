/*
 * Dagger Android injector for AmberSignInFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package com.daltara.nisnass.authentication;

import app.account.amber.signin.AmberSignInFragment;

import dagger.android.AndroidInjector;

public abstract interface RegisterSubcomponent extends AndroidInjector<AmberSignInFragment> {

public static interface Builder extends AndroidInjector.Factory<AmberSignInFragment> {

}

}
