package com.daltara.nisnass.home

import app.account.model.CreditCardListEvent
import com.daltara.android.common.mvp.BasePresenter

/** Binds event creditCards to the view as a list. */
class ViewListBinder(private val event: CreditCardListEvent) : BasePresenter.ViewAction<HomeView> {
    /**
     * Passes event.creditCards to the view as it is; an empty list is passed through unchanged.
     */
    override fun perform(view: HomeView) {
        view.showCards(event.creditCards)
    }
}
