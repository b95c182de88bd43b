package com.daltara.nisnass.onboarding.genderselection;

import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;

import lombok.Getter;

public final class GenderSelectionParams {

  private final QuestionnaireUIModel questionnaire;

  @Getter
  private final DeeplinkSourceUIModel deeplinkSource;

  public GenderSelectionParams(QuestionnaireUIModel questionnaire) {
    this.questionnaire = questionnaire;
    deeplinkSource = null;
  }

    public QuestionnaireUIModel getQuestionnaire() {
        return questionnaire;
    }

    public GenderSelectionParams(QuestionnaireUIModel questionnaire, DeeplinkSourceUIModel deeplinkSource) {
        this.questionnaire = questionnaire;
        this.deeplinkSource = deeplinkSource;
    }
}
