/*
 * Stores a chosen gender, sends it with the installation id to the interactor and routes on the
 * asynchronous result. getSelectedGender reads the same storage, and the fragment uses it to
 * restore its marking.
 */
package app.di.onboarding.gender

import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.core.storage.ApplicationSettings
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionParams
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor

class GenderSelectionPresenter(
  private val genderSelectionInteractor: GenderSelectionInteractor,
  private val applicationSettingsStorage: ApplicationSettings

) : BasePresenter<GenderSelectionView>() {

  fun selectGender(selectedGender: String) {
    // Choosing the gender that is already stored returns here, with no storage write and no
    // network call.
    if (selectedGender == getSelectedGender()) {
      return
    }

    // The value is saved before the asynchronous call, so storage already holds it while the call
    // is still pending.
    applicationSettingsStorage.setSelectedGender(selectedGender)
    // The callback hides loading and then branches on routeType. "home" clears the stack and opens
    // home, "onboarding" posts the result as an event, and any other route only hides loading.
    genderSelectionInteractor.setGenderAndGetOnboardingAsync(selectedGender, deviceHelper.installationId).call { result ->
      runOnView(HideLoadingAction)

      // the questionnaire result decides whether to go home or continue onboarding
      if (result.routeType == "home") {
        val homeNavigation = navigator.openHome()
        homeNavigation.clearTop()
        homeNavigation.navigate()
      } else if (result.routeType == "onboarding") {
        postEvent(GenderSelectionParams(result))
      }
    }
  }

  fun getSelectedGender(): String {
    return applicationSettingsStorage.getSelectedGender()
  }
}
