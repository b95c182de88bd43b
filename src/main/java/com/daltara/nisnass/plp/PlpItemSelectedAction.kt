/*
 * Wraps a PLP product click as a view action that asks the view to open that product's page. The
 * event is kept private.
 */
package com.daltara.nisnass.plp

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.plp.ui.PdpClickInfo

internal class PlpItemSelectedAction(private val event: PdpClickInfo) : BasePresenter.ViewAction<PlpView> {
    override fun perform(view: PlpView) {
        view.openPlpItemPdp(event)
    }
}
