/*
 * Declares a dagger.android injector targeting RemoteContentFragment, along with a nested factory
 * interface that creates it.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;
import dagger.android.AndroidInjector;

public interface RemoteContentDetailInjector extends AndroidInjector<RemoteContentFragment> {

    interface RemoteContentDetailInjectorBuilder extends AndroidInjector.Factory<RemoteContentFragment> {
    }
}
