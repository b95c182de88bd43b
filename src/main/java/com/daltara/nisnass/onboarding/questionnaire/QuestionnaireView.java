/*
 * Contract the questionnaire presenter drives: it pushes question content, one-based position,
 * continue text, answer state, image URLs and fade transitions into the view, and restoreState
 * lets a saved index and answers come back.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.base.BaseView;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireQuestion;

import java.util.ArrayList;

public interface QuestionnaireView extends BaseView {

    void restoreState(int index, ArrayList<String> answers);

    void showQuestion(QuestionnaireQuestion question);

    void showQuestionIndex(int index, int total);

    void showAnswers(ArrayList<String> answers);

    void setCurrentIndex(int index);

    void setContinueText(String continueText);

    void loadImages(String startImageNameUrl, String endImageNameUrl);

    void fadeOutSelections();

    void showSelectedAnswer(int questionIndex, String answer);
}
