package com.daltara.nisnass.plp

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.wishlist.WishlistItemClick
import app.account.model.s
import org.greenrobot.eventbus.Subscribe

class PlpPresenter : BasePresenter<PlpView>() {

    @Subscribe
    fun onOpenWishlistPageEvent(event: s) {
        postEvent(OpenWishlistPageAction(event))
    }

    @Subscribe
    fun onPlpItemSelected(event: PdpClickInfo) {
        postEvent(PlpItemSelectedAction(event))
    }

    @Subscribe
    fun onOpenWishlistPageEvent(event: WishlistItemClick) {
        postEvent(OpenWishlistItemAction(event))
    }
}
