/*
 * Converts API channel statuses into UI models one for one, keeping their order and copying only
 * the channel and subscribed flag into a mutable ArrayList.
 */
package com.daltara.nisnass.account.settings.communicationpreferences.domain

import com.daltara.nisnass.account.settings.communicationpreferences.model.api.ChannelStatus
import com.daltara.nisnass.account.settings.communicationpreferences.model.ui.SubscriptionStatusUIModel
import com.daltara.nisnass.core.base.ValidationHelper

class CommunicationMapper : ValidationHelper() {
    fun mapToUiModels(response: List<ChannelStatus>): ArrayList<SubscriptionStatusUIModel> {
        return response
                .map { response -> SubscriptionStatusUIModel(response.channel, response.subscribed) }
                .toCollection(ArrayList())
    }
}
