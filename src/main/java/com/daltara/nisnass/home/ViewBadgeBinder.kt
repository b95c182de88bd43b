package com.daltara.nisnass.home

import com.daltara.android.common.mvp.BasePresenter

/** Passes the holder's index to [HomeView.showBadge]. */
class ViewBadgeBinder(private val holder: IndexHolder) : BasePresenter.ViewAction<HomeView> {
    /**
     * The index is read when the action is performed, not when it is built.
     */
    override fun perform(view: HomeView) {
        view.showBadge(holder.index)
    }
}
