/*
 * Dagger Android subcomponent that member-injects RemoteContentBottomSheet. Its nested Builder
 * factory creates it from the bottom sheet being injected.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RemoteContentSubcomponent
        extends AndroidInjector<RemoteContentBottomSheet> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<RemoteContentBottomSheet> {
    }
}
