/*
 * Lists the navigation calls that the PLP presenter's actions make on the screen. They open a
 * product page from a listing or wishlist click, or open the wishlist page.
 */
package com.daltara.nisnass.plp

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.ui.PdpClickInfo
import com.daltara.nisnass.wishlist.WishlistItemClick
import app.account.model.AboutEvent

interface PlpView : BaseView {
    fun openPlpItemPdp(event: PdpClickInfo)
    fun openWishlistItemPdp(event:WishlistItemClick)
    fun openWishlistPage(event:AboutEvent)
}
