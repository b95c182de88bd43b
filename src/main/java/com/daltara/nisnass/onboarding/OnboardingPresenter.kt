/*
 * Routes the user after gender selection, reacting to the GenderSelectionParams event posted by
 * GenderSelectionPresenter. onGenderEvent runs against the attached view through runOnView and
 * branches on the questionnaire's routeType: it either shows the questionnaire on this view or
 * leaves onboarding through navigate, which prefers a deeplink task and otherwise opens home.
 */
package com.daltara.nisnass.onboarding

import com.daltara.android.common.core.task.AnswerSubmitTask as DeeplinkNavigation
import com.daltara.android.common.mvp.BasePresenter.ViewAction
import com.daltara.nisnass.core.base.BasePresenter
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionParams
import org.greenrobot.eventbus.Subscribe

class OnboardingPresenter : BasePresenter<OnboardingView>() {

    @Subscribe
    fun onGenderEvent(event: GenderSelectionParams) {
        runOnView(object : ViewAction<OnboardingView> {
            override fun perform(view: OnboardingView) {
                // Only "onboarding" keeps the user here; "home" and any other value navigate away,
                // including the empty string the interactor substitutes for a missing routeType.
                when (event.questionnaire.routeType) {
                    "home" -> navigate(event)
                    "onboarding" -> view.showQuestionnaire(event.questionnaire)
                    else -> navigate(event)
                }

            }
        })
    }

    private fun navigate(event: GenderSelectionParams) {
        val deeplinkModel = event.deeplinkSource
        // A null deeplinkSource skips openNavigator, and a null result from openNavigator is
        // treated the same way, so both fall through to openHome.
        val deeplinkNavigation: DeeplinkNavigation? = if (deeplinkModel != null) {
            navigator.openNavigator(deeplinkModel)
        } else {
            null
        }
        // Falls back to the default navigation when no deeplink navigation is available
        (deeplinkNavigation ?: navigator.openHome()).let { task ->
            task.clearTop()
            // clearTop is set on the task before navigate runs it.
            task.navigate()
        }
    }
}
