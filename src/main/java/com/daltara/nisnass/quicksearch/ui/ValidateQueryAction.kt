package com.daltara.nisnass.quicksearch.ui

import com.daltara.android.common.mvp.BasePresenter

/** Updates the view depending on whether the query is empty. */
internal class ValidateQueryAction(
    private val query: String
) : BasePresenter.ViewAction<QuickSearchView> {
    override fun perform(view: QuickSearchView) {
        // Whitespace-only queries count as non-empty and still show the clear button.
        if (query.isNotEmpty()) view.showClearButton() else view.hideClearButton()
    }
}
