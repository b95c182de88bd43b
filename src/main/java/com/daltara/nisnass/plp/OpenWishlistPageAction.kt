package com.daltara.nisnass.plp

import com.daltara.android.common.mvp.BasePresenter
import app.account.model.s

internal class OpenWishlistPageAction(val event: s) : BasePresenter.ViewAction<PlpView> {
    override fun run(view: PlpView) {
        view.openWishlistPage(event)
    }
}
