package com.daltara.nisnass.home.interactor

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.home.dto.HomeSectionModel
import com.daltara.nisnass.home.mapper.HomeMapper
import kotlinx.coroutines.Deferred

class HomeInteractor(
    private val nisnassAPI: NisnassApiService,
    private val homeMapper: HomeMapper
) : CoroutineScopeHolder() {

    /** The CMS home page of the session's gender. */
    fun getHomeAsync(): Deferred<HomeSectionModel> = async {
        homeMapper.toSectionModel(nisnassAPI.getHomeAsync().await())
    }

    /** The CMS content of the listing page an action leads to. */
    fun getHomeAsync(action: String): Deferred<HomeSectionModel> = async {
        homeMapper.toSectionModel(nisnassAPI.getDealsAsync(action).await().content)
    }
}
