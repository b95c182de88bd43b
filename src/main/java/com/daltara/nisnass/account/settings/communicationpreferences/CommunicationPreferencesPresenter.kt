/*
 * Loads and saves communication subscriptions through CommunicationInteractor and reports the
 * results to the attached view via runOnView.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

import com.daltara.nisnass.account.settings.communicationpreferences.domain.CommunicationInteractor
import com.daltara.nisnass.core.base.BasePresenter

class CommunicationPreferencesPresenter(private val communicationInteractor: CommunicationInteractor) :
    BasePresenter<CommunicationPreferencesView>() {



    fun loadPreferences() {
        // onRetry re-runs this same method, so a retried load repeats the whole fetch.
        call(communicationInteractor.getSubscriptionsAsync(), onSuccess = { subscriptions ->
            runOnView { view ->
                view.showPreferences(subscriptions)
                view.hideLoading()
            }
        }, onRetry = { loadPreferences() })
    }

    /**
     * Sends the full list of selected channels; unlike loading, it passes no retry callback.
     */
    fun savePreferences(preferences: List<String>) = call(communicationInteractor.updateSubscriptionsAsync(preferences),onSuccess = {
        runOnView { view ->
            view.hideLoading()
            view.showSuccessMessage()
        }
    })

}
