/*
 * Wraps the newsletter subscription API in Deferred results started through launchAsync in the
 * holder's coroutine scope. Reading fetches the channel statuses, waits for them and turns them
 * into UI models with CommunicationMapper. Updating sends the chosen preference strings in one
 * request and waits for the reply.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.domain

import com.daltara.nisnass.account.settings.communicationpreferences.model.api.UpdateNewsletterSubscriptionStatusRequest
import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.core.coroutines.launchAsync
import kotlinx.coroutines.Deferred

class CommunicationInteractor(private val nisnassAPI: NisnassApiService, private val communicationMapper: CommunicationMapper) : CoroutineScopeHolder() {

    /**
     * Mapping runs only after the response arrives, and an empty status list gives an empty
     * ArrayList.
     */
    fun getSubscriptionsAsync(): Deferred<ArrayList<SubscriptionStatusUIModel>> {
        return launchAsync {

            val subscriptionsAsync = nisnassAPI.getNewsletterSubscriptionStatusAsync()

            val response = subscriptionsAsync.await()

            communicationMapper.mapToUiModels(response)
        }
    }

    /**
     * The Deferred is typed Any because its value is whatever the update call returns.
     */
    fun updateSubscriptionsAsync(preferences: List<String>): Deferred<Any> {
        return launchAsync {

            // The request's Deferred is awaited here so its result and errors reach the caller
            val updateSubscriptionsAsync = nisnassAPI.updateNewsletterSubscriptionStatusAsync(updateNewsletterSubscriptionStatusRequest = UpdateNewsletterSubscriptionStatusRequest(preferences))

            updateSubscriptionsAsync.await()
        }
    }
}
