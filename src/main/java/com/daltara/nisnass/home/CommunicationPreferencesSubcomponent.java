/*
 * Dagger Android subcomponent that injects the members of CommunicationSettingsFragment. It is
 * created through its nested Builder factory from the fragment being injected.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.account.settings.communicationpreferences.CommunicationSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CommunicationPreferencesSubcomponent
        extends AndroidInjector<CommunicationSettingsFragment> {

    @Subcomponent.Factory
    interface Builder
            extends AndroidInjector.Factory<CommunicationSettingsFragment> {
    }
}
