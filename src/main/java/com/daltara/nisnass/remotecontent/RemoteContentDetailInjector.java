/*
 * Dagger Android injector for RemoteContentFragment, with a nested Builder serving as its
 * AndroidInjector.Factory.
 */
package com.daltara.nisnass.remotecontent;

import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;

import dagger.android.AndroidInjector;

public interface RemoteContentDetailInjector extends AndroidInjector<RemoteContentFragment> {
    public interface Builder extends AndroidInjector.Factory<RemoteContentFragment> {

    }
}
