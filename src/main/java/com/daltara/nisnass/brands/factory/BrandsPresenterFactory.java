/*
 * Dagger factory that builds a BrandsInteractor on each get call, taking one API service and one
 * BrandsPresenter from its two providers. The constructor and the static create method only store
 * the providers, so no dependency is resolved until get runs.
 */
package com.daltara.nisnass.brands.factory;

import com.daltara.nisnass.brands.presenter.BrandsPresenter;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;

public final class BrandsPresenterFactory implements Factory<BrandsInteractor> {
  private final javax.inject.Provider<NisnassApiService> networkServiceProvider;

  private final javax.inject.Provider<BrandsPresenter> presenterProvider;

  public BrandsPresenterFactory(javax.inject.Provider<NisnassApiService> networkServiceProvider, javax.inject.Provider<BrandsPresenter> presenterProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BrandsInteractor get() {
    // Both providers are asked again on every call, so whether interactors share a service or
    // presenter depends only on what those providers return.
    return new BrandsInteractor(networkServiceProvider.get(), presenterProvider.get());
  }

  public static BrandsPresenterFactory create(javax.inject.Provider<NisnassApiService> networkServiceProvider, javax.inject.Provider<BrandsPresenter> presenterProvider) {
    return new BrandsPresenterFactory(networkServiceProvider, presenterProvider);
  }
}
