/*
 * Broadcasts the bag badge text over a conflated channel, so each subscriber sees only the latest
 * value.
 */
package com.daltara.nisnass.cart

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class BagBadgeCounter {
    val bagBadgeChannel = ConflatedBroadcastChannel<String>()
    suspend fun setBagBadgeCount(badgeCount: String) {
        if (!bagBadgeChannel.isClosedForSend) {
            bagBadgeChannel.send(badgeCount)
        }
    }

}
