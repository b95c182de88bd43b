/*
 * EventBus subscriber for the shop activity. Wishlist and product click events are forwarded to
 * the attached view through runOnView, while PLP filter events open the product list directly
 * through the navigator.
 */
package com.daltara.nisnass.shop

import app.account.model.AboutEvent
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.home.PlpFilterState
import com.daltara.nisnass.plp.ui.PdpClickInfo
import org.greenrobot.eventbus.Subscribe

class ShopActivityPresenter : BasePresenter<ShopActivityView>() {

    @Subscribe
    fun onOpenWishlistPageEvent(wishlistEvent: AboutEvent) {
        runOnView { v: ShopActivityView -> v.showWishlist(wishlistEvent) }
    }

    @Subscribe
    fun onPlpItemSelectedEvent(pdpClickInfo: PdpClickInfo) {
        runOnView { v: ShopActivityView -> v.showPdp(pdpClickInfo) }
    }

    @Subscribe
    fun onNavigateToPlpEvent(state: PlpFilterState) {
        navigator.openPlpModel(state.plpUiModel).navigate()
    }

}
