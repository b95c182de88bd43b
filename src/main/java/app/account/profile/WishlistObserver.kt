/*
 * Publishes the wishlist count, and listeners receive only the latest value.
 */
package app.account.profile

import kotlinx.coroutines.channels.ConflatedBroadcastChannel

class WishlistObserver {

    val countChannel: ConflatedBroadcastChannel<Int> = ConflatedBroadcastChannel()

    suspend fun setWishlistCount(count: Int) {
        // The check skips the send once the channel is closed, rather than letting send throw.
        if (!countChannel.isClosedForSend) {
            countChannel.send(count)
        }
    }

}
