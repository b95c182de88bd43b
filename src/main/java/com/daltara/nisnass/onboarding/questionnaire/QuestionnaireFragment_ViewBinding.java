package com.daltara.nisnass.onboarding.questionnaire;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.c.c;

import com.daltara.nisnass.R;
import com.daltara.nisnass.onboarding.BaseOnboardingFragment_ViewBinding;
import com.daltara.nisnass.ui.views.NisnassTextView;
import com.daltara.nisnass.ui.views.QuestionnaireSelectionLayout;

public class QuestionnaireFragment_ViewBinding extends BaseOnboardingFragment_ViewBinding {
  private QuestionnaireFragment target3;

  private View continueView;

  private View startView;

  private View endView;

  @UiThread
  public QuestionnaireFragment_ViewBinding(final QuestionnaireFragment target, View source) {
    super(target, source);

    target3 = target;

    target.textViewQuestionIndex = c.b(source, R.id.fragmentQuestionnaireTextViewQuestionIndex, "field 'textViewQuestionIndex'", NisnassTextView.class);
    View view;
    view = c.a(source, R.id.fragmentQuestionnaireTextViewContinue, "field 'textViewContinue' and method 'onContinueClick'");
    target.textViewContinue = c.a(view, R.id.fragmentQuestionnaireTextViewContinue, "field 'textViewContinue'", NisnassTextView.class);
    continueView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void a(View v) {
        target.onContinueClick();
      }
    });
    view = c.a(source, R.id.fragmentQuestionnaireSelectionLayoutStart, "field 'questionnaireSelectionLayoutStart' and method 'onAnswerStartSelected'");
    target.questionnaireSelectionLayoutStart = c.a(view, R.id.fragmentQuestionnaireSelectionLayoutStart, "field 'questionnaireSelectionLayoutStart'", QuestionnaireSelectionLayout.class);
    startView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void a(View v) {
        target.onAnswerStartSelected();
      }
    });
    view = c.a(source, R.id.fragmentQuestionnaireSelectionLayoutEnd, "field 'questionnaireSelectionLayoutEnd' and method 'onAnswerEndSelected'");
    target.questionnaireSelectionLayoutEnd = c.a(view, R.id.fragmentQuestionnaireSelectionLayoutEnd, "field 'questionnaireSelectionLayoutEnd'", QuestionnaireSelectionLayout.class);
    endView = view;
    view.setOnClickListener(new butterknife.c.b() {
      @Override
      public void a(View v) {
        target.onAnswerEndSelected();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireFragment target = target3;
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

    super.unbind();
  }
}
