package com.daltara.nisnass.home

import app.claim.PriceMatchEvent
import com.daltara.android.common.mvp.BasePresenter

/** Opens the contact form, where a price match is claimed. */
class ViewCategoryBinder(private val placeholder: PriceMatchEvent) : BasePresenter.ViewAction<HomeView> {
    override fun perform(view: HomeView) {
        view.showSendEmail()
    }
}
