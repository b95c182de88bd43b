package com.daltara.nisnass.account.creditcard.domain;

import com.daltara.nisnass.core.network.ApiService;

import g.b.c;

public final class CreditCardRepositoryFactory implements c<CreditCardsInteractor> {
  private final k.a.a<ApiService> apiServiceProvider;

  private final k.a.a<CreditCardsMapper> apiProvider;

  public CreditCardRepositoryFactory(k.a.a<ApiService> apiServiceProvider,
      k.a.a<CreditCardsMapper> apiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiProvider = apiProvider;
  }

  public static CreditCardRepositoryFactory create(
      k.a.a<ApiService> apiServiceProvider,
      k.a.a<CreditCardsMapper> apiProvider) {
    return new CreditCardRepositoryFactory(apiServiceProvider, apiProvider);
  }

  @Override
  public CreditCardsInteractor get() {
    return new CreditCardsInteractor(apiServiceProvider.get(), apiProvider.get());
  }
}
