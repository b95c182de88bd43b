/*
 * Shows one questionnaire question at a time with two tappable image options and a continue
 * action, passing every decision to QuestionnairePresenter and rendering what it sends back. The
 * questionnaire model arrives through newInstance arguments. The fragment keeps the current index
 * and answer list, mirrors them into QuestionnaireViewState for restoration, and hands them back
 * to the presenter on each tap. Image loading gates input: both option images must finish loading
 * before a tap is accepted, and a tap closes that gate until the next question's images arrive.
 * onStart asks the presenter to show the question at the current index.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import analytics.tracking.events.adjust.helpers.AdjustEventsHelper;

import com.daltara.android.common.mvp.ViewState;
import com.daltara.nisnass.R;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.core.util.CollectionUtils;
import com.daltara.nisnass.core.callback.Navigation;
import com.daltara.nisnass.core.callback.NavigationBuilder;
import com.daltara.nisnass.core.callback.NavigationBuilder2;
import com.daltara.nisnass.onboarding.BaseOnboardingFragment;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireQuestion;
import com.daltara.nisnass.onboarding.questionnaire.model.ui.QuestionnaireUIModel;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.QuestionnaireSelectionLayout;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class QuestionnaireFragment extends BaseOnboardingFragment<QuestionnaireView, QuestionnairePresenter>
        implements QuestionnaireView {


    @BindView(R.id.fragmentQuestionnaireTextViewQuestionIndex) NisnassTextView textViewQuestionIndex;
    @BindView(R.id.fragmentQuestionnaireTextViewContinue) NisnassTextView textViewContinue;
    @BindView(R.id.fragmentQuestionnaireSelectionLayoutStart)
    QuestionnaireSelectionLayout questionnaireSelectionLayoutStart;
    @BindView(R.id.fragmentQuestionnaireSelectionLayoutEnd) QuestionnaireSelectionLayout questionnaireSelectionLayoutEnd;

    /**
     * Set from the keyQuestions argument in onCreate; every question lookup goes through it.
     */
    private QuestionnaireUIModel questionnaire;
    /**
     * Zero-based index of the shown question; starts at 0 and is updated by setCurrentIndex or
     * restoreState.
     */
    private int currentIndex;
    /**
     * Answers chosen so far, in question order; null until the first selection, when the presenter
     * supplies a new list through showAnswers.
     */
    private ArrayList<String> answers;
    /**
     * Both flags are set by the image callbacks and cleared by submitAnswer; both must be true for
     * a tap to count.
     */
    private boolean startImageLoaded;
    private boolean endImageLoaded;
    /**
     * Held until both images are ready, so the two options are shown together.
     */
    private Bitmap startBitmap;
    private Bitmap endBitmap;

    private QuestionnaireViewState getViewState() {
        return (QuestionnaireViewState) getCurrentViewState();
    }

    private boolean areImagesLoaded() {
        // The non-short-circuit & gives the same result as && here, since both operands are plain
        // fields.
        return startImageLoaded & endImageLoaded;
    }

    /**
     * Whichever image callback finishes second shows both bitmaps; the one that finishes first
     * does nothing here.
     */
    private void applyLoadedImages() {
        if (startImageLoaded && endImageLoaded) {
            showLayoutImage(questionnaireSelectionLayoutStart, startBitmap);
            showLayoutImage(questionnaireSelectionLayoutEnd, endBitmap);
        }
    }

    @Override protected Navigation createNavigation() {
        NavigationBuilder2 navigationBuilder = NavigationBuilder.create(R.layout.fragment_questionnaire).enableToolbar().asNavigation();
        navigationBuilder.setToolbarId(R.id.fragmentQuestionnaireToolbar);
        return ((NavigationBuilder2) navigationBuilder.setLogoRes(R.drawable.ic_nisnass_logo_line_black)).setNavigationType(1);
    }

    /**
     * Reports the current question's subtitle as the screen view name. Returns an empty string
     * when the model is missing, has no questions, or currentIndex is out of range, e.g. index 3
     * with 3 questions.
     */
    @Override protected String logScreenViewOnResume() {
        if (questionnaire != null && !CollectionUtils.isEmpty(questionnaire.getQuestions())
                && currentIndex >= 0
                && currentIndex < questionnaire.getQuestions().size()) {
            return questionnaire.getQuestions().get(currentIndex).getSubtitle();
        }
        return "";
    }

    /**
     * Same bounds checks as logScreenViewOnResume, but returns the question title.
     */
    @Override protected String findToolbar() {
        if (questionnaire != null && !CollectionUtils.isEmpty(questionnaire.getQuestions())
                && currentIndex >= 0
                && currentIndex < questionnaire.getQuestions().size()) {
            return questionnaire.getQuestions().get(currentIndex).getTitle();
        }
        return "";
    }

    @Override public void showError(boolean hasError) {
        super.showError(hasError);
    }

    @Override protected String getScreenName() {
        return "Onboarding Style";
    }

    @Override public void onNoOp() {
        super.onNoOp();
    }

    /**
     * answer is not used; only the one-based index goes into the questionnaire event, e.g. 1 for
     * the first question.
     */
    @Override public void showSelectedAnswer(int index, String answer) {
        getFirebaseEventsManager().logEvent(AdjustEventsHelper.createQuestionnaireEvent(index));
    }

    /**
     * Only stores the values; nothing is redrawn until the presenter shows a question again, as
     * onStart does.
     */
    @Override public void restoreState(int currentIndex, ArrayList<String> answers) {
        this.currentIndex = currentIndex;
        this.answers = answers;
    }

    @Override public void showQuestion(QuestionnaireQuestion question) {
        setTitle(question.getTitle());
        setSubtitle(question.getSubtitle());

    }

    /**
     * Fills the index text from a format resource; the presenter already passes one-based
     * positions, e.g. 2 and 3.
     */
    @Override public void showQuestionIndex(int currentIndex, int totalIndexes) {
        textViewQuestionIndex.setText(getString(R.string.fragment_questionnaire_question_index_container, currentIndex, totalIndexes));
    }

    /**
     * Also writes the list into the view state, so it survives recreation along with the index.
     */
    @Override public void showAnswers(ArrayList<String> answers) {
        this.answers = answers;
        getViewState().setAnswers(answers);
    }

    @Override public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        getViewState().setIndex(currentIndex);
    }

    @Override public void setContinueText(String continueActionText) {
        textViewContinue.setText(continueActionText);
    }

    /**
     * Each call starts two independent loads whose callbacks may arrive in either order, which is
     * why applyLoadedImages waits for both flags.
     */
    @Override public void loadImages(String startImageNameUrl, String endImageNameUrl) {
        ImageLoader2 imageLoader = new ImageLoader2(getActivity());

        imageLoader.loadBitmap(startImageNameUrl, new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady( Bitmap resource,
                    Transition<? super Bitmap> transition) {
                startBitmap = resource;
                startImageLoaded = true;
                applyLoadedImages();
            }
        });

        imageLoader.loadBitmap(endImageNameUrl, new SimpleTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                endBitmap = resource;
                endImageLoaded = true;
                applyLoadedImages();
            }
        });
    }

    @Override public ViewState<QuestionnaireView> createViewState() {
        return new QuestionnaireViewState();
    }

    /**
     * Fades out the current images while the next question's images load; showLayoutImage later
     * fades the new ones in.
     */
    @Override public void fadeOutSelections() {
        fadeOutLayout(questionnaireSelectionLayoutStart);
        fadeOutLayout(questionnaireSelectionLayoutEnd);
    }

    /**
     * The start layout answers with option 0 and the end layout with option 1; taps before both
     * images load are dropped.
     */
    @OnClick(R.id.fragmentQuestionnaireSelectionLayoutStart)
    void onAnswerStartSelected() {
        if (areImagesLoaded()) {
            submitAnswer(0);
        }
    }

    @OnClick(R.id.fragmentQuestionnaireSelectionLayoutEnd)
    void onAnswerEndSelected() {
        if (areImagesLoaded()) {
            submitAnswer(1);
        }
    }

    private void submitAnswer(int answerIndex) {
        // Ignore further taps until both images of the next question have loaded
        startImageLoaded = false;
        endImageLoaded = false;
        // On the last question the presenter opens home and loads no new images, so the flags stay
        // false and later taps are ignored.
        getPresenter().selectAnswer(questionnaire, currentIndex, answers, answerIndex);
    }

    @OnClick(R.id.fragmentQuestionnaireTextViewContinue)
    void onContinueClick() {
        // Passes the question count so the presenter can tell a full answer list from a partial
        // one; answers is still null if nothing was chosen.
        getPresenter().submitAnswers(questionnaire.getQuestions().size(), answers);
    }

    /**
     * Stores the model as a Parcelable under keyQuestions, the key onCreate reads back.
     */
    public static QuestionnaireFragment newInstance(QuestionnaireUIModel questionnaire) {
        Bundle args = new Bundle();
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        args.putParcelable("keyQuestions", questionnaire);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            questionnaire = getArguments().getParcelable("keyQuestions");
        }
        super.onCreate(savedInstanceState);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Runs on every start, so returning to the fragment redraws the question at currentIndex and
     * reloads its images, which also re-enables taps.
     */
    @Override public void onStart() {
        super.onStart();

        getPresenter().showQuestionAt(questionnaire, currentIndex);
    }

    private void fadeInLayout(QuestionnaireSelectionLayout questionnaireSelectionLayout) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim
                .fade_in);
        questionnaireSelectionLayout.getImageViewBackground().startAnimation(fadeInAnimation);
    }

    /**
     * Layouts are null after the binding's unbind clears them, so a load that finishes later is
     * dropped. Otherwise the layout is reset, faded in and given the bitmap.
     */
    private void showLayoutImage(
            QuestionnaireSelectionLayout questionnaireSelectionLayout, Bitmap bitmap) {
        if (questionnaireSelectionLayout != null) {
            questionnaireSelectionLayout.reset();
            fadeInLayout(questionnaireSelectionLayout);
            questionnaireSelectionLayout.getImageViewBackground().setImageBitmap(bitmap);
        }
    }

    private void fadeOutLayout(QuestionnaireSelectionLayout questionnaireSelectionLayout) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim
                .fade_out);
        questionnaireSelectionLayout.getImageViewBackground().startAnimation(fadeOutAnimation);
    }
}
