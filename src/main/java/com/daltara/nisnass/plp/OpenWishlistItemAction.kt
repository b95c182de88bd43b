/*
 * Wraps a wishlist item click as a view action that asks the PLP view to open that item's product
 * page.
 */
package com.daltara.nisnass.plp

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.wishlist.WishlistItemClick

internal class OpenWishlistItemAction(val event: WishlistItemClick) : BasePresenter.ViewAction<PlpView> {
    override fun perform(view: PlpView) {
        view.openWishlistItemPdp(event)
    }
}
