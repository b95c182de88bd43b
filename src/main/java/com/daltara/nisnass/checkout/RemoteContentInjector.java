/*
 * Declares a dagger.android injector for RemoteContentBottomSheet and the nested factory interface
 * that builds the injector.
 */
package com.daltara.nisnass.checkout;

import com.daltara.nisnass.remotecontent.bottomsheet.RemoteContentBottomSheet;
import dagger.android.AndroidInjector;

public interface RemoteContentInjector extends AndroidInjector<RemoteContentBottomSheet> {

    interface RemoteContentInjectorBuilder extends AndroidInjector.Factory<RemoteContentBottomSheet> {
    }
}
