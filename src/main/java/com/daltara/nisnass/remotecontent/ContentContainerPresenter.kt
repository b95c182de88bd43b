/*
 * Receives RouteHolder events from EventBus and passes each one to the attached
 * ContentContainerView, dropping it when no view is attached.
 */
package com.daltara.nisnass.remotecontent

import app.deeplink.model.RouteHolder
import com.daltara.nisnass.core.base.BasePresenter
import org.greenrobot.eventbus.Subscribe

class ContentContainerPresenter : BasePresenter<ContentContainerView>() {

    @Subscribe
    fun openContactUs(event: RouteHolder) {
        if (isViewAttached) {
            view?.onNavigate(event)
        }
    }
}
