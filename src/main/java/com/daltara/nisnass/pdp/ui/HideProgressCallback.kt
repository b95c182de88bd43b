/*
 * Asks the view to hide its loading state whenever this action runs.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter

internal object HideProgressCallback : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.hideLoading() }
}
