/*
 * Creates a RegisterAndLinkOrderInteractor from an API service provider and a WeldeVexManager
 * provider. Both providers are asked for a value on every get call; create wraps the constructor.
 */
package com.daltara.nisnass.checkout.confirmation;

import app.dy.WeldeVexManager;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationRepositoryFactory implements Factory<RegisterAndLinkOrderInteractor> {
  private final Provider<NisnassApiService> apiServiceProvider;

  private final Provider<WeldeVexManager> storeProvider;

  public ConfirmationRepositoryFactory(final Provider<NisnassApiService> apiServiceProvider,
      final Provider<WeldeVexManager> storeProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * The arguments follow the interactor constructor's order: API service first, then the
   * WeldeVexManager.
   */
  @Override
  public RegisterAndLinkOrderInteractor get() {
    return new RegisterAndLinkOrderInteractor(apiServiceProvider.get(), storeProvider.get());
  }

  public static ConfirmationRepositoryFactory create(
      final Provider<NisnassApiService> apiServiceProvider,
      final Provider<WeldeVexManager> storeProvider) {
    return new ConfirmationRepositoryFactory(apiServiceProvider, storeProvider);
  }
}
