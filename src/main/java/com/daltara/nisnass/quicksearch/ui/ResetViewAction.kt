/*
 * View action whose only effect is hideLoading. The presenter's deep-link handler runs it from its
 * before-action callback.
 */
package com.daltara.nisnass.quicksearch.ui

import com.daltara.android.common.mvp.BasePresenter

/** Hides the loading state. */
internal object ResetViewAction : BasePresenter.ViewAction<QuickSearchView> {
    override fun perform(view: QuickSearchView) = view.hideLoading()
}
