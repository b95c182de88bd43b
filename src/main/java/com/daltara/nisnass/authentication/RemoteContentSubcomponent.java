/*
 * Dagger Android injector for RemoteContentFragment. Its nested Builder is the
 * AndroidInjector.Factory that creates it per fragment.
 */
package com.daltara.nisnass.authentication;

import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;

import dagger.android.AndroidInjector;

public abstract interface RemoteContentSubcomponent extends AndroidInjector<RemoteContentFragment> {

public static interface Builder extends AndroidInjector.Factory<RemoteContentFragment> {

}

}
