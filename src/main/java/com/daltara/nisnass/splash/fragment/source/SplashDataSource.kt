package com.daltara.nisnass.splash.fragment.source

import com.daltara.nisnass.splash.ui.model.api.LaunchRequest

/**
 * Builds the body of the launch call from the device's advertising ids.
 */
class SplashDataSource {

    fun createRequest(googleAdId: String?, adId: String?) = LaunchRequest(googleAdId, adId)
}
