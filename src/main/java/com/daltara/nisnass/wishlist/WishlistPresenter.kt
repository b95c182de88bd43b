/*
 * Forwards each PdpItemTag from EventBus to the attached view's openPdp. If no view is attached,
 * the event is dropped.
 */
package com.daltara.nisnass.wishlist

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.pdp.tag.PdpItemTag
import org.greenrobot.eventbus.Subscribe

class WishlistPresenter : BasePresenter<WishlistView>() {

    @Subscribe
    fun onEvent(event: PdpItemTag) {
        if (isViewAttached) {
            view?.openPdp(event)
        }
    }
}
