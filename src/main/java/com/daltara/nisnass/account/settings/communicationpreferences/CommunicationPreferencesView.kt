/*
 * Screen contract for communication settings: it shows the fetched subscription list and confirms
 * a successful save.
 */
package com.daltara.nisnass.account.settings.communicationpreferences

import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.BaseView

interface CommunicationPreferencesView  : BaseView {

    fun showPreferences(subscriptionsResponse: ArrayList<SubscriptionStatusUIModel>)

    fun showSuccessMessage()
}
