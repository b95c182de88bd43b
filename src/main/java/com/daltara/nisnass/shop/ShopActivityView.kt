/*
 * Shop screen host view, which opens the wishlist from an AboutEvent and the product page from
 * click info.
 */
package com.daltara.nisnass.shop

import app.account.model.AboutEvent
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.plp.ui.PdpClickInfo

interface ShopActivityView : BaseView {

    fun showWishlist(event: AboutEvent)

    fun showPdp(event: PdpClickInfo)
}
