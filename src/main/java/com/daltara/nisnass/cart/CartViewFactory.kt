/*
 * Builds an action dispatcher on the presenter's event bus whose hooks drive the cart view's
 * loading indicator. It hides the indicator before an action runs and shows it when a product list
 * is loaded.
 */
package com.daltara.nisnass.cart

import app.deeplink.handler.ActionDispatcher
import com.daltara.android.common.mvp.BasePresenter.ViewAction

internal class CartViewFactory(private val presenter: CartPresenter) : () -> ActionDispatcher {
    /**
     * Each call builds a new dispatcher instead of reusing one.
     */
    override fun invoke(): ActionDispatcher {
        return ActionDispatcher.builder(presenter.eventBus)
            .setOnBeforeAction {
                presenter.runOnView(ViewAction<CartView> { view -> view.hideLoading() })
            }
            .setOnPlpLoaded {
                presenter.runOnView(ViewAction<CartView> { view -> view.showLoading() })
            }
            .build()
    }
}
