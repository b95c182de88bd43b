/*
 * Dagger Android subcomponent that member-injects MyOrdersFragment. Its nested Builder creates it
 * from the fragment instance.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.myorders.MyOrdersFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MyOrdersSubcomponent
        extends AndroidInjector<MyOrdersFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<MyOrdersFragment> {
    }
}
