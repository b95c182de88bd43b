/*
 * Connects QuestionnaireFragment's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view, casts it into the fragment field, and attaches a
 * debouncing click listener that forwards to onContinueClick, onAnswerStartSelected or
 * onAnswerEndSelected. unbind reverses this: it clears the fragment fields and the listeners, and
 * it may run only once before the base binding releases its own views.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltara.nisnass.R;
import com.daltara.nisnass.onboarding.BaseOnboardingFragment_ViewBinding;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.QuestionnaireSelectionLayout;

public class QuestionnaireFragment_ViewBinding extends BaseOnboardingFragment_ViewBinding {
  /**
   * The bound fragment; null once unbind has run, which is how a second unbind is detected.
   */
  private QuestionnaireFragment target3;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View continueView;

  private View startView;

  private View endView;

  @UiThread
  public QuestionnaireFragment_ViewBinding(final QuestionnaireFragment target, View source) {
    super(target, source);

    target3 = target;

    // The quoted description names the field, and for clickable views also the handler, in the
    // error raised when the id is not found in the layout.
    target.textViewQuestionIndex = Utils.findRequiredViewAsType(source, R.id.fragmentQuestionnaireTextViewQuestionIndex, "field 'textViewQuestionIndex'", NisnassTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragmentQuestionnaireTextViewContinue, "field 'textViewContinue' and method 'onContinueClick'");
    target.textViewContinue = Utils.castView(view, R.id.fragmentQuestionnaireTextViewContinue, "field 'textViewContinue'", NisnassTextView.class);
    continueView = view;
    // Forwards the click to the fragment, which decides what the tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentQuestionnaireSelectionLayoutStart, "field 'questionnaireSelectionLayoutStart' and method 'onAnswerStartSelected'");
    target.questionnaireSelectionLayoutStart = Utils.castView(view, R.id.fragmentQuestionnaireSelectionLayoutStart, "field 'questionnaireSelectionLayoutStart'", QuestionnaireSelectionLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerStartSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmentQuestionnaireSelectionLayoutEnd, "field 'questionnaireSelectionLayoutEnd' and method 'onAnswerEndSelected'");
    target.questionnaireSelectionLayoutEnd = Utils.castView(view, R.id.fragmentQuestionnaireSelectionLayoutEnd, "field 'questionnaireSelectionLayoutEnd'", QuestionnaireSelectionLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnswerEndSelected();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireFragment target = target3;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    target.textViewQuestionIndex = null;
    target.textViewContinue = null;
    target.questionnaireSelectionLayoutStart = null;
    target.questionnaireSelectionLayoutEnd = null;

    continueView.setOnClickListener(null);
    continueView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
