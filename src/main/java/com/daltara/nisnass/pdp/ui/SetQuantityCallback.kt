/*
 * Passes the holder's index to setQuantity, reading it when the action runs rather than when it is
 * built.
 */
package com.daltara.nisnass.pdp.ui

import com.daltara.android.common.mvp.BasePresenter

internal class SetQuantityCallback(
    private val holder: PdpIndexHolder
) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.setQuantity(holder.index) }
}
