/*
 * Sends the chosen gender and installation id to the API and converts the DTO response into a
 * QuestionnaireUIModel. The work runs in the async block of CoroutineScopeHolder and is returned
 * as a Deferred. Every null in the response is replaced: strings become "" and lists become empty
 * lists, so the UI model carries no nulls.
 */
package com.daltara.nisnass.onboarding.genderselection.interactor

import com.daltara.nisnass.core.base.CoroutineScopeHolder
import com.daltara.nisnass.core.coroutines.async
import com.daltara.nisnass.core.network.NisnassApiService
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionRequest
import com.daltara.nisnass.onboarding.genderselection.model.dto.AnswerMedia
import com.daltara.nisnass.onboarding.genderselection.model.dto.QuestionDto
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireAnswer
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireQuestion
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel
import kotlinx.coroutines.Deferred

class GenderSelectionInteractor(private val nisnassAPI: NisnassApiService) : CoroutineScopeHolder() {

    /**
     * Example: a response with name "x", routeType null and no questions becomes
     * QuestionnaireUIModel("x", "", []), which OnboardingPresenter routes through navigate.
     */
    fun setGenderAndGetOnboardingAsync(selectedGender: String, installationId: String): Deferred<QuestionnaireUIModel> = async {
        // await suspends inside the async block until the API call completes, so the mapping below
        // only sees a finished response.
        val response =
            nisnassAPI.setGenderAndGetOnboardingAsync(GenderSelectionRequest(selectedGender, installationId)).await()
        QuestionnaireUIModel(response.name ?: "",
            response.routeType ?: "", mapQuestions(response.questions))
    }

    /**
     * A null list yields an empty list, and each question's null name, title or subtitle becomes
     * "".
     */
    private fun mapQuestions(response: List<QuestionDto>?): ArrayList<QuestionnaireQuestion> {
        val list = ArrayList<QuestionnaireQuestion>()
        response?.forEach {
            list.add(QuestionnaireQuestion(
                it.name ?: "",
                it.title ?: "",
                it.subtitle ?: "",
                mapAnswers(it.options)
            ))
        }
        return list
    }

    private fun mapAnswers(response: List<AnswerMedia>?): ArrayList<QuestionnaireAnswer> {
        val list = ArrayList<QuestionnaireAnswer>()
        response?.forEach {
            // The answer keeps the option's value and its nested media url; a null media object or
            // a null url both give "".
            list.add(QuestionnaireAnswer(
                it.value ?: "",
                it.media?.url ?: ""
            ))
        }
        return list
    }

}
