/*
 * Builds a FacetInteractor under Dagger's Factory contract. It takes one API service, one
 * FilterMapper and one FilterLabelMapper from the stored providers and passes them to the
 * constructor in that order. Each get() asks every provider again.
 */
package com.daltara.nisnass.plp.interactor;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterInteractorFactory implements Factory<FacetInteractor> {
  private final Provider<NisnassApiService> apiProvider;

  private final Provider<FilterMapper> mapperProvider;

  /**
   * Named policyProvider, but it supplies the FilterLabelMapper given as the constructor's third
   * argument.
   */
  private final Provider<FilterLabelMapper> policyProvider;

  public FilterInteractorFactory(Provider<NisnassApiService> apiProvider,
      Provider<FilterMapper> mapperProvider, Provider<FilterLabelMapper> policyProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.policyProvider = policyProvider;
  }

  public static FilterInteractorFactory create(Provider<NisnassApiService> apiProvider,
      Provider<FilterMapper> mapperProvider, Provider<FilterLabelMapper> policyProvider) {
    return new FilterInteractorFactory(apiProvider, mapperProvider, policyProvider);
  }

  @Override
  public FacetInteractor get() {
    return new FacetInteractor(apiProvider.get(), mapperProvider.get(), policyProvider.get());
  }
}
