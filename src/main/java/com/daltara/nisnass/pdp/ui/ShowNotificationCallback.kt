/*
 * Forwards a RouteHolder captured at construction to the view's showNotification when the
 * presenter runs this action.
 */
package com.daltara.nisnass.pdp.ui

import app.deeplink.model.RouteHolder
import com.daltara.android.common.mvp.BasePresenter

internal class ShowNotificationCallback(
    private val routeHolder: RouteHolder
) : BasePresenter.ViewAction<PdpUIView> {
    override fun perform(view: PdpUIView) { view.showNotification(routeHolder) }
}
