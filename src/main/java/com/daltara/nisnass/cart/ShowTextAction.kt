/*
 * View action that passes its stored text unchanged to the cart view's showText.
 */
package com.daltara.nisnass.cart

import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class ShowTextAction(
    private val text: String
) : ViewAction<CartView> {
    override fun perform(view: CartView) {
        view.showText(text)
    }
}
