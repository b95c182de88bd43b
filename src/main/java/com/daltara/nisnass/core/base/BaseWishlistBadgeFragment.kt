/*
 * Keeps a wishlist count badge on a fragment's toolbar icon or image view up to date. When the
 * view is created, it applies the observer's current count, then subscribes and applies each later
 * count. Every count is stored and pushed to the drawable through applyToolbar, and the
 * subscription is cancelled when the view is destroyed.
 */
package com.daltara.nisnass.core.base

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import app.account.profile.WishlistObserver
import com.daltara.nisnass.ui.views.NisnassImageView
import javax.inject.Inject
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

abstract class BaseWishlistBadgeFragment<V : BaseView, P : BasePresenter<V>> : BaseMvpFragment<V, P>() {
    @Inject
    lateinit var wishlistObserver: WishlistObserver

    /**
     * Held so that onDestroyView can cancel the subscription opened in onViewCreated.
     */
    private var badgeChannel: ReceiveChannel<Int>? = null
    /**
     * Stays -1 until a first count arrives, so applyToolbar does nothing before then.
     */
    private var badgeCount = -1

    // Id of the toolbar menu item, or of the image view, that shows the wishlist badge
    protected abstract fun logScreenViewOnResume(): Int

    private fun updateBadgeCount(count: Int) {
        badgeCount = count
        applyToolbar()
    }

    open fun findToolbar() {}

    protected fun applyToolbar() {
        if (badgeCount < 0) return
        // A toolbar menu item with this id wins; the view is searched for the same id only when no
        // such item is found.
        val menuItem = toolbar?.menu?.findItem(logScreenViewOnResume())
        val drawable = if (menuItem != null) {
            menuItem.icon
        } else {
            view?.findViewById<NisnassImageView>(logScreenViewOnResume())?.drawable
        }

        // Drawables that are not LayerDrawables are left untouched.
        if (drawable is LayerDrawable) {
            setBadgeCount(drawable, badgeCount)
        }
    }

    override fun onDestroyView() {
        badgeChannel?.takeIf { !it.isClosedForReceive }?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value equal to Int.MAX_VALUE is skipped here and in the loop below, so it never
        // reaches the badge.
        wishlistObserver.countChannel.valueOrNull?.takeIf { it != Int.MAX_VALUE }?.let {
            updateBadgeCount(it)
        }
        badgeChannel = wishlistObserver.countChannel.openSubscription()

        launch {
            badgeChannel?.consumeEach {
                if (it != Int.MAX_VALUE) {
                    updateBadgeCount(it)
                    // findToolbar does nothing unless it is overridden, and it is called only
                    // while the presenter has a view attached.
                    if (presenter.isViewAttached) {
                        findToolbar()
                    }
                }
            }
        }
    }
}
