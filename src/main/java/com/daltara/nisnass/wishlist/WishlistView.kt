/*
 * Lets the presenter ask the screen to open a product page.
 */
package com.daltara.nisnass.wishlist

import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.pdp.tag.PdpItemTag

interface WishlistView : BaseView {
    fun openPdp(event: PdpItemTag)
}
