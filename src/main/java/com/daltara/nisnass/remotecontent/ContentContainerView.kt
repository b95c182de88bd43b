/*
 * This is the contract the container presenter uses to hand a routed event to its host screen.
 */
package com.daltara.nisnass.remotecontent

import app.deeplink.model.RouteHolder
import com.daltara.nisnass.core.base.BaseView

interface ContentContainerView : BaseView {
    fun onNavigate(event: RouteHolder)
}
