/*
 * Wraps an AboutEvent as a view action that asks the PLP view to open the wishlist page.
 */
package com.daltara.nisnass.plp

import com.daltara.android.common.mvp.BasePresenter
import app.account.model.AboutEvent

internal class OpenWishlistPageAction(val event: AboutEvent) : BasePresenter.ViewAction<PlpView> {
    override fun perform(view: PlpView) {
        view.openWishlistPage(event)
    }
}
