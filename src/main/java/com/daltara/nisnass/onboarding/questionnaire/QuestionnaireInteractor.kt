/*
 * Sends the questionnaire answers together with the installation id in a single request. The home
 * page the server returns is mapped to a HomeSectionModel with the same HomeMapper as the regular
 * home page. The work runs as a Deferred in this holder's coroutine scope.
 */
package com.daltara.nisnass.onboarding.questionnaire

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.home.mapper.HomeMapper
import com.daltara.nisnass.home.dto.HomeSectionModel
import com.daltara.nisnass.onboarding.questionnaire.model.api.SetSegmentAndGetHomeRequest
import kotlinx.coroutines.Deferred

/**
 * Sends the questionnaire's answers and gets the home page personalised by them.
 */
class QuestionnaireInteractor(
    private val nisnassAPI: NisnassApiService,
    private val homeMapper: HomeMapper
) : CoroutineScopeHolder() {

    /**
     * answers may be null and is sent as given inside the request.
     */
    fun submitAnswers(answers: ArrayList<String>?, installationId: String): Deferred<HomeSectionModel> = async {
        // Suspends until the response arrives, so an error from the call surfaces when the
        // Deferred is awaited.
        val response = nisnassAPI.setSegmentAndGetHomeAsync(SetSegmentAndGetHomeRequest(installationId, answers)).await()
        homeMapper.toSectionModel(response)
    }
}
