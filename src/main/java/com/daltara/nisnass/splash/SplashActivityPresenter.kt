/*
 * When the event bus delivers a PreviewSavedEvent, the view is told to show the splash.
 */
package com.daltara.nisnass.splash

import com.daltara.nisnass.core.base.BasePresenter
import org.greenrobot.eventbus.Subscribe

class SplashActivityPresenter : BasePresenter<SplashActivityView>() {

    @Subscribe
    fun onPreviewSaved(event: PreviewSavedEvent) {
        runOnView { it.showSplash() }
    }
}
