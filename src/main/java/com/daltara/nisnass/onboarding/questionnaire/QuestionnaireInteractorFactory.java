/*
 * Dagger factory that builds a QuestionnaireInteractor from an API service provider and a
 * HomeMapper provider, drawing a fresh value from each provider on every get call.
 */
package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.home.mapper.HomeMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuestionnaireInteractorFactory implements Factory<QuestionnaireInteractor> {

  private final Provider<NisnassApiService> apiProvider;

  private final Provider<HomeMapper> homeMapperProvider;

  public QuestionnaireInteractorFactory(Provider<NisnassApiService> apiProvider,
      Provider<HomeMapper> homeMapperProvider) {
    this.apiProvider = apiProvider;
    this.homeMapperProvider = homeMapperProvider;
  }

  /**
   * Static entry point that only wraps the two providers; no interactor is built until get is
   * called.
   */
  public static QuestionnaireInteractorFactory create(Provider<NisnassApiService> apiProvider,
      Provider<HomeMapper> homeMapperProvider) {
    return new QuestionnaireInteractorFactory(apiProvider, homeMapperProvider);
  }

  @Override
  public QuestionnaireInteractor get() {
    return new QuestionnaireInteractor(apiProvider.get(), homeMapperProvider.get());
  }

}
