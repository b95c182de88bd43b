/*
 * Dagger Android injector for RemoteContentFragment, created through the nested Builder factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;

import dagger.android.AndroidInjector;

public interface RemoteContentPageSubcomponent extends AndroidInjector<RemoteContentFragment> {

    interface Builder extends AndroidInjector.Factory<RemoteContentFragment> {}
}
