/*
 * Receives EventBus events through its @Subscribe methods and wraps each one in a view action
 * passed to runOnView. The view then does the navigation.
 */
package com.daltara.nisnass.plp

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.wishlist.WishlistItemClick
import app.account.model.AboutEvent
import org.greenrobot.eventbus.Subscribe

class PlpPresenter : BasePresenter<PlpView>() {

    @Subscribe
    fun onOpenWishlistPageEvent(event: AboutEvent) {
        runOnView(OpenWishlistPageAction(event))
    }

    @Subscribe
    fun onPlpItemSelected(event: PdpClickInfo) {
        runOnView(PlpItemSelectedAction(event))
    }

    /**
     * Shares its name with the AboutEvent handler above. EventBus tells the two apart by parameter
     * type, so this one handles wishlist item clicks.
     */
    @Subscribe
    fun onOpenWishlistPageEvent(event: WishlistItemClick) {
        runOnView(OpenWishlistItemAction(event))
    }
}
