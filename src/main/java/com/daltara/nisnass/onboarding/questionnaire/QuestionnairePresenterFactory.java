package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.UrlBuilder;

import g.b.c;

public final class QuestionnairePresenterFactory implements c<QuestionnairePresenter> {

  public static QuestionnairePresenter newInstance(UrlBuilder urlBuilder) {
    return new QuestionnairePresenter(urlBuilder);
  }

  @Override
  public QuestionnairePresenter get() {
    return new QuestionnairePresenter(new UrlBuilder());
  }

}
