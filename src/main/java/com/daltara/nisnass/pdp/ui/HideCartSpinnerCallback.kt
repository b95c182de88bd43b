/*
 * Asks the view to hide its cart spinner whenever this action runs.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter

internal object HideCartSpinnerCallback : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.hideCartSpinner() }
}
