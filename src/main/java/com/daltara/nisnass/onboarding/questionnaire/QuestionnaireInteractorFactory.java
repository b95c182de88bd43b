package com.daltara.nisnass.onboarding.questionnaire;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.home.mapper.HomeMapper;

import g.b.c;
import k.a.a;

public final class QuestionnaireInteractorFactory implements c<QuestionnaireInteractor> {

  private final a<NisnassApiService> apiProvider;

  private final a<HomeMapper> homeMapperProvider;

  public QuestionnaireInteractorFactory(a<NisnassApiService> apiProvider,
      a<HomeMapper> homeMapperProvider) {
    this.apiProvider = apiProvider;
    this.homeMapperProvider = homeMapperProvider;
  }

  public static QuestionnaireInteractorFactory create(a<NisnassApiService> apiProvider,
      a<HomeMapper> homeMapperProvider) {
    return new QuestionnaireInteractorFactory(apiProvider, homeMapperProvider);
  }

  @Override
  public QuestionnaireInteractor get() {
    return new QuestionnaireInteractor(apiProvider.get(), homeMapperProvider.get());
  }

}
