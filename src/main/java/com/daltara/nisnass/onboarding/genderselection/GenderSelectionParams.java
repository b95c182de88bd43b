/*
 * Immutable holder pairing a questionnaire model with an optional deeplink source; the
 * one-argument constructor sets the source to null.
 */
package com.daltara.nisnass.onboarding.genderselection;

import com.daltara.nisnass.deeplink.navigator.model.DeeplinkSourceUIModel;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;

public final class GenderSelectionParams {

  private final QuestionnaireUIModel questionnaire;

  private final DeeplinkSourceUIModel deeplinkSource;

  public GenderSelectionParams(QuestionnaireUIModel questionnaire) {
    this.questionnaire = questionnaire;
    deeplinkSource = null;
  }

    public QuestionnaireUIModel getQuestionnaire() {
        return questionnaire;
    }

    public DeeplinkSourceUIModel getDeeplinkSource() {
        return deeplinkSource;
    }

    /**
     * Either value may be null; neither argument is checked, and both are stored as given.
     */
    public GenderSelectionParams(QuestionnaireUIModel questionnaire, DeeplinkSourceUIModel deeplinkSource) {
        this.questionnaire = questionnaire;
        this.deeplinkSource = deeplinkSource;
    }
}
