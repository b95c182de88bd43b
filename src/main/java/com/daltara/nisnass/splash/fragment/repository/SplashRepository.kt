/*
 * Starts the launch call with a request built from the advertising ids.
 */
package com.daltara.nisnass.splash.fragment.repository

import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.splash.fragment.source.SplashDataSource
import com.daltara.nisnass.splash.ui.model.api.LaunchResponse
import kotlinx.coroutines.Deferred

class SplashRepository(
    private val nisnassAPI: NisnassApiService,
    private val dataSource: SplashDataSource
) {

    /**
     * Returns the API's Deferred directly, so a failed call surfaces when the caller awaits it.
     */
    fun load(googleAdId: String?, adId: String?): Deferred<LaunchResponse> =
        nisnassAPI.launchAsync(dataSource.createRequest(googleAdId, adId))
}
