/*
 * View action whose only effect is calling clearQuery on the view. showDefaultView runs it.
 */
package com.daltara.nisnass.quicksearch.ui

import com.daltara.android.common.mvp.BasePresenter

/** Shows the error state. */
internal object ShowErrorAction : BasePresenter.ViewAction<QuickSearchView> {
    override fun perform(view: QuickSearchView) = view.clearQuery()
}
