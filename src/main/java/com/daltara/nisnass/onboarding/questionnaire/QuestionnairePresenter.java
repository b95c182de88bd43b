/*
 * Drives the questionnaire view one question at a time. It shows a question's position, title and
 * two answer images, records the chosen answer, and then either advances or opens the home screen
 * with the collected answers. The view keeps the current index and answer list and passes them in
 * on each call, so the presenter holds only the UrlBuilder that turns answer labels into HTTPS
 * image URLs.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.android.common.core.task.AnswerSubmitTask;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireAnswer;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireQuestion;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;

import java.util.ArrayList;

public class QuestionnairePresenter extends BasePresenter<QuestionnaireView> {

    private UrlBuilder repository;

    QuestionnairePresenter(UrlBuilder repository) {
        this.repository = repository;
    }

    private int nextIndex(int index) {
        return index + 1;
    }

    void showQuestionAt(QuestionnaireUIModel questionnaire, int index) {
        // Displays a one-based position, so index 0 of 3 questions shows as 1 of 3; the continue
        // action reads as skip only on the first question.
        getView().showQuestionIndex(nextIndex(index), getQuestionCount(questionnaire));
        getView().setContinueText(
                getResourceRepositoryHelper().getString(index == 0 ? R.string.fragment_questionnaire_toolbar_skip : R.string.fragment_questionnaire_toolbar_done));
        presentQuestion(questionnaire.getQuestions().get(index));
    }

    /**
     * Chooses the action handed to the home screen. A null list gives tutorial_skip with an empty
     * list, size answers give tutorial_complete, and fewer give tutorial_submit, e.g. 1 answer for
     * 3 questions.
     */
    void submitAnswers(int size, ArrayList<String> selectedIndexes) {
        String action = "tutorial_skip";
        if (selectedIndexes == null) {
            selectedIndexes = new ArrayList<>();
        } else {
            action = size == selectedIndexes.size() ? "tutorial_complete" : "tutorial_submit";
        }
        AnswerSubmitTask task = getNavigator().openHomeWithList(selectedIndexes, action);
        task.clearTop();
        task.navigate();
    }

    void selectAnswer(QuestionnaireUIModel questionnaire, int currentIndex,
            ArrayList<String> answers, int answerIndex) {
        // The new list reaches the view only through showAnswers below, so that call must follow.
        if (answers == null) {
            answers = new ArrayList<>();
        }
        String answer = getAnswerText(questionnaire, currentIndex, answerIndex);
        getView().showSelectedAnswer(currentIndex + 1, answer);

        answers.add(answer);

        getView().showAnswers(answers);

        // With 3 questions, an answer at index 0 switches the text to done and shows 2 of 3; an
        // answer at index 2 fails the index < 2 test and submits completion.
        if (currentIndex == 0 && getQuestionCount(questionnaire) > 1) {
            getView().setContinueText(getResourceRepositoryHelper().getString(R.string
                    .fragment_questionnaire_toolbar_done));
        }

        if (currentIndex < (getQuestionCount(questionnaire) - 1)) {
            // If not at the end, move to next question
            int nextIndex = nextIndex(currentIndex);
            getView().setCurrentIndex(nextIndex);

            getView().fadeOutSelections();
            getView().showQuestionIndex(nextIndex(nextIndex), getQuestionCount(questionnaire));
            presentQuestion(questionnaire.getQuestions().get(nextIndex));
        } else {
            // Submit to complete
            submitCompletion(answers);
        }
    }

    private void submitCompletion(ArrayList<String> answers) {
        AnswerSubmitTask task = getNavigator().openHomeWithList(answers, "tutorial_complete");
        task.clearTop();
        task.navigate();
    }

    private void presentQuestion(QuestionnaireQuestion question) {
        getView().showQuestion(question);
        loadQuestionImages(question);
    }

    private void loadQuestionImages(QuestionnaireQuestion question) {
        // Requires at least two answers; the labels of the first two become the start and end
        // image URLs.
        String startImageNameUrl = repository.withHttps(
                question.getAnswers().get(0).getLabel());

        String endImageNameUrl = repository.withHttps(question.getAnswers().get(1).getLabel());

        getView().loadImages(startImageNameUrl, endImageNameUrl);
    }

    private String getAnswerText(QuestionnaireUIModel questionnaire, int currentIndex,
            int answerIndex) {
        return questionnaire.getQuestions().get(currentIndex).getAnswers().get(answerIndex).getValue();
    }

    private int getQuestionCount(QuestionnaireUIModel questionnaireUIModel) {
        return questionnaireUIModel.getQuestions().size();
    }
}
