/*
 * Dagger factory that builds a QuestionnairePresenter around a UrlBuilder taken from its provider.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.UrlBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuestionnairePresenterFactory implements Factory<QuestionnairePresenter> {

  private final Provider<UrlBuilder> urlBuilderProvider;

  public QuestionnairePresenterFactory(Provider<UrlBuilder> urlBuilderProvider) {
    this.urlBuilderProvider = urlBuilderProvider;
  }

  /**
   * Builds a presenter directly from a given UrlBuilder, bypassing the stored provider.
   */
  public static QuestionnairePresenter newInstance(UrlBuilder urlBuilder) {
    return new QuestionnairePresenter(urlBuilder);
  }

  @Override
  public QuestionnairePresenter get() {
    return new QuestionnairePresenter(urlBuilderProvider.get());
  }

}
