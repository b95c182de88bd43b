/*
 * View contract for onboarding: it lets the activity be told to open the questionnaire screen with
 * a given model.
 */
package com.daltara.nisnass.onboarding;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;

public interface OnboardingView extends BaseView {
    void showQuestionnaire(QuestionnaireUIModel params);
}
