/*
 * Dagger Android injector for the RemoteContentBottomSheet, created through the nested Builder
 * factory.
 */
package com.daltara.nisnass.pdp;

import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet;

import dagger.android.AndroidInjector;

public interface RemoteContentSubcomponent extends AndroidInjector<RemoteContentBottomSheet> {

    interface Builder extends AndroidInjector.Factory<RemoteContentBottomSheet> {
    }
}
