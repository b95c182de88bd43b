/*
 * Handles a DeeplinkSourceHolder event by opening onboarding with its deeplink source, then
 * finishing.
 */
package com.daltara.nisnass.countryselection

import com.daltara.nisnass.core.base.BasePresenter
import org.greenrobot.eventbus.Subscribe

class CountrySelectionPresenter : BasePresenter<CountrySelectionView>() {

    @Subscribe
    fun onCountrySelectedEvent(event: DeeplinkSourceHolder) {
        navigator.openOnboarding(event.deeplinkSource).run { navigate(); finish() }
    }
}
