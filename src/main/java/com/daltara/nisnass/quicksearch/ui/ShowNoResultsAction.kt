/*
 * View action whose only effect is calling showLoading on the view. The deep-link handler's
 * PLP-loaded callback runs it.
 */
package com.daltara.nisnass.quicksearch.ui

import com.daltara.android.common.mvp.BasePresenter

/** Shows the no-results state. */
internal object ShowNoResultsAction : BasePresenter.ViewAction<QuickSearchView> {
    override fun perform(view: QuickSearchView) = view.showLoading()
}
