package com.daltara.nisnass.home

import com.daltara.android.common.mvp.BasePresenter
import com.daltara.nisnass.onboarding.genderselection.GenderSelectionParams

/** Binds a [GenderSelectionParams] to the [HomeView] to open the questionnaire. */
class ViewGenderSelectionBinder(private val event: GenderSelectionParams) : BasePresenter.ViewAction<HomeView> {
    /**
     * Only event.questionnaire reaches the view, and it is read when the action runs, not at
     * construction.
     */
    override fun perform(view: HomeView) {
        view.showQuestionnaire(event.questionnaire)
    }
}
