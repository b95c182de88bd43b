package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.UrlBuilder;

import dagger.internal.Factory;

public final class QuestionnairePresenterFactory implements Factory<QuestionnairePresenter> {

  public static QuestionnairePresenter newInstance(UrlBuilder urlBuilder) {
    return new QuestionnairePresenter(urlBuilder);
  }

  @Override
  public QuestionnairePresenter get() {
    return new QuestionnairePresenter(new UrlBuilder());
  }

}
