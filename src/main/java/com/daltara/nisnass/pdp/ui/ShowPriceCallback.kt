/*
 * Passes the event's optionId and type to the view's showPrice as the amount and price type.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.addtobag.NewOptionSelectedEvent

internal class ShowPriceCallback(private val event: NewOptionSelectedEvent) :
    BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.showPrice(event.optionId, event.type) }
}
