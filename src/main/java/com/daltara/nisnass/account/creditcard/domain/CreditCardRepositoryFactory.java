/*
 * Builds a CreditCardsInteractor for Dagger from an API service provider and a CreditCardsMapper
 * provider. Each get() call asks both providers once and returns a new interactor.
 */
package com.daltara.nisnass.account.creditcard.domain;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;

public final class CreditCardRepositoryFactory implements Factory<CreditCardsInteractor> {
  private final javax.inject.Provider<NisnassApiService> apiServiceProvider;

  private final javax.inject.Provider<CreditCardsMapper> apiProvider;

  public CreditCardRepositoryFactory(javax.inject.Provider<NisnassApiService> apiServiceProvider,
      javax.inject.Provider<CreditCardsMapper> apiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiProvider = apiProvider;
  }

  public static CreditCardRepositoryFactory create(
      javax.inject.Provider<NisnassApiService> apiServiceProvider,
      javax.inject.Provider<CreditCardsMapper> apiProvider) {
    return new CreditCardRepositoryFactory(apiServiceProvider, apiProvider);
  }

  @Override
  public CreditCardsInteractor get() {
    // The arguments follow the interactor constructor's order: the API service first, then the
    // mapper taken from apiProvider.
    return new CreditCardsInteractor(apiServiceProvider.get(), apiProvider.get());
  }
}
