/*
 * Gives the view a cart UI model, captured at construction, through showCart when the action runs.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.cart.CartUiModel

internal class ShowCartCallback(private val cart: CartUiModel) :
    BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.showCart(cart) }
}
