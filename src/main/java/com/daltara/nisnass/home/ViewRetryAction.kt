/*
 * Stateless action whose perform triggers a cart refresh on the view.
 */
package com.daltara.nisnass.home

import com.daltara.android.common.mvp.BasePresenter

object ViewRetryAction : BasePresenter.ViewAction<HomeView> {
    override fun perform(view: HomeView) {
        view.refreshCart()
    }
}
