/*
 * Operations WishlistPresenter calls through runOnView to show errors, the item list, the cart, a
 * product page and the sort dialog.
 */
package com.daltara.nisnass.wishlist.ui

import com.daltara.nisnass.cart.CartUiModel
import com.daltara.nisnass.core.base.BaseView
import com.daltara.nisnass.pdp.model.ui.PdpUIModel

interface WishlistView : BaseView {

    fun showError()

    fun showCart(cartUiModel: CartUiModel)

    fun showItems(items: List<PdpUIModel>)

    fun showPdp(pdpUIModel: PdpUIModel)

    fun showSortDialog()
}
