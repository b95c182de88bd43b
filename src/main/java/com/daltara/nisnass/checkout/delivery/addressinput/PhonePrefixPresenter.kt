/*
 * Fetches the country calling codes from the API inside the holder's async and hands them to
 * PhonePrefixInteractor, which keeps the server's order; AddressInputPresenter awaits the Deferred
 * to show the selection.
 */
package com.daltara.nisnass.checkout.delivery.addressinput

import com.daltara.nisnass.checkout.delivery.addressinput.interactor.PhonePrefixInteractor
import com.daltara.nisnass.checkout.delivery.addressinput.phoneprefix.model.ui.PhonePrefixUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import kotlinx.coroutines.Deferred

/**
 * Loads the calling codes a mobile number can have, the GCC countries first.
 */
class PhonePrefixPresenter(
    private val nisnassAPI: NisnassApiService,
    private val phonePrefixInteractor: PhonePrefixInteractor
) : CoroutineScopeHolder() {

    fun loadPhonePrefixesAsync(): Deferred<ArrayList<PhonePrefixUIModel>> = async {
        // Sends one request per call; nothing is cached between calls.
        phonePrefixInteractor.toPhonePrefixes(nisnassAPI.getCountryCodesAsync().await())
    }
}
