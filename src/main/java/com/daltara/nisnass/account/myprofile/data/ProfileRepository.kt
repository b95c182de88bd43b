/*
 * Loads the customer profile asynchronously by awaiting the API call and mapping the response with
 * ProfileMapper.
 */
package com.daltara.nisnass.account.myprofile.data

import app.analytics.AnalyticsTracker
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.doAsync
import com.daltara.nisnass.core.network.NisnassApiService

class ProfileRepository(
    private val nisnassAPI: NisnassApiService,
    private val profileMapper: ProfileMapper,
    private val pushManager: AnalyticsTracker
) : CoroutineScopeHolder() {
    fun getCustomerProfileAsync() = doAsync {
        val profile = nisnassAPI.getProfileAsync().await()
        // also runs the tracker updates on the mapped model, then returns that same model to the
        // caller.
        return@doAsync profileMapper.toCustomerProfileUIModel(profile).also {
            pushManager.setEmail(it.getEmail())
            pushManager.setUserName(it.getFirstName(), it.getLastName())
        }
    }
}
