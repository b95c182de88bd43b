/*
 * Dagger Android subcomponent that injects the members of RemoteContentFragment. It is created per
 * fragment instance through its nested Builder factory.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.remotecontent.detail.RemoteContentFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RemoteContentDetailSubcomponent
        extends AndroidInjector<RemoteContentFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<RemoteContentFragment> {
    }
}
