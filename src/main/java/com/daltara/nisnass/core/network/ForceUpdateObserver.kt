package com.daltara.nisnass.core.network

import com.daltara.nisnass.core.network.models.ForceUpdateUIModel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * Passes the update requests seen on the network to the screens; a screen subscribing later still
 * gets the last one.
 */
class ForceUpdateObserver {

    private val updates = ConflatedBroadcastChannel<ForceUpdateUIModel>()

    fun getUpdates(): BroadcastChannel<ForceUpdateUIModel> = updates

    fun post(update: ForceUpdateUIModel) {
        updates.trySend(update)
    }
}
