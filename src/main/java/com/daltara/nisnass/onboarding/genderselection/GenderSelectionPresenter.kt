/*
 * Handles the user's gender choice. It stores the choice locally and requests the onboarding
 * questionnaire for that gender and this installation. When the result arrives, it passes the
 * result on as a GenderSelectionParams event, the type OnboardingPresenter subscribes to.
 */
package com.daltara.nisnass.onboarding.genderselection

import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel

class GenderSelectionPresenter(
    private val genderSelectionInteractor: GenderSelectionInteractor,
    private val applicationSettingsStorage: ApplicationSettings
) : BasePresenter<GenderSelectionView>() {

    fun selectGender(selectedGender: String) {
        // Stored before the request starts, so the local setting is written whatever the request's
        // outcome.
        applicationSettingsStorage.setSelectedGender(selectedGender)

        val deviceID = deviceHelper.installationId
        call(genderSelectionInteractor.setGenderAndGetOnboardingAsync(selectedGender, deviceID)) { showQuestionnaire(it) }
    }

    private fun showQuestionnaire(model: QuestionnaireUIModel) {
        runOnView(object : ViewAction<GenderSelectionView> {
            override fun perform(view: GenderSelectionView) {
                view.trackSelectionShown()
                // The event pairs the questionnaire with the view's deeplinkSource, which
                // OnboardingPresenter uses when routeType leads away from onboarding.
                postEvent(GenderSelectionParams(model, view.deeplinkSource))
                view.hideLoading()
            }

        })
    }
}
