/*
 * Builds a PdpInteractor for Dagger from three providers: the NisnassApiService, the
 * PdpModelMapper and the PdpModelState. The constructor and create only store the providers. Each
 * get() call pulls one value from every provider and passes them to the PdpInteractor constructor,
 * so every call yields a new interactor.
 */
package com.daltara.nisnass.pdp.di;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.pdp.model.PdpModelState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpRepositoryFactory implements Factory<PdpInteractor> {
  private final Provider<NisnassApiService> networkService;

  private final Provider<PdpModelMapper> pdpModelProvider;

  private final Provider<PdpModelState> pdpConfigProvider;

  public PdpRepositoryFactory(
      Provider<NisnassApiService> networkService, Provider<PdpModelMapper> pdpModelProvider, Provider<PdpModelState> pdpConfigProvider) {

    this.networkService = networkService;

    this.pdpModelProvider = pdpModelProvider;


    this.pdpConfigProvider = pdpConfigProvider;
  }

  public static PdpRepositoryFactory create(
      Provider<NisnassApiService> networkService,Provider<PdpModelMapper> pdpModelProvider,Provider<PdpModelState> pdpConfigProvider)  {

    return new PdpRepositoryFactory(
        networkService, pdpModelProvider, pdpConfigProvider);
  }

  /**
   * Whether the three arguments are shared or fresh depends on how each provider is bound, because
   * this factory adds no caching of its own.
   */
  @Override
  public PdpInteractor get() {

    return new PdpInteractor(
        networkService.get(), pdpModelProvider.get(), pdpConfigProvider.get());
  }
}
