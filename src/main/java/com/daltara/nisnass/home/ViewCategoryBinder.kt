package com.daltara.nisnass.home

import app.store.main.events.order.OrderItemEvent
import com.daltara.android.common.mvp.BasePresenter

/** Opens the contact form, where a price match is claimed. */
class ViewCategoryBinder(private val placeholder: OrderItemEvent) : BasePresenter.ViewAction<HomeView> {
    /**
     * Calls showSendEmail with no arguments; nothing from the held event reaches the view.
     */
    override fun perform(view: HomeView) {
        view.showSendEmail()
    }
}
