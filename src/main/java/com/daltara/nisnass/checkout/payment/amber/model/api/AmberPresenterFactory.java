/*
 * Dependency-injection factory that builds an AmberPaymentApi from four providers: the API
 * service, a UI mapper, a UI holder and a manager. The constructor and the static create only
 * store the providers, so no dependency is resolved until get() is called.
 */
package com.daltara.nisnass.checkout.payment.amber.model.api;

import app.account.profile.AmberUiHolder;
import app.dy.WeldeVexManager;
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for AmberPaymentApi.
 */
public final class AmberPresenterFactory implements Factory<AmberPaymentApi> {
  private final Provider<NisnassApiService> networkProvider;
  private final Provider<AmberUiMapper> cartProvider;
  private final Provider<AmberUiHolder> interactorProvider;
  private final Provider<WeldeVexManager> analyticsProvider;

  public AmberPresenterFactory(Provider<NisnassApiService> networkProvider, Provider<AmberUiMapper> cartProvider, Provider<AmberUiHolder> interactorProvider,
                               Provider<WeldeVexManager> analyticsProvider) {
    this.networkProvider = networkProvider;
    this.cartProvider = cartProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AmberPresenterFactory create(Provider<NisnassApiService> networkProvider, Provider<AmberUiMapper> cartProvider, Provider<AmberUiHolder> interactorProvider,
                                             Provider<WeldeVexManager> analyticsProvider) {
    return new AmberPresenterFactory(networkProvider, cartProvider, interactorProvider, analyticsProvider);
  }

  @Override
  public AmberPaymentApi get() {
    // Each provider is queried at call time and a new AmberPaymentApi is constructed on every
    // call; the factory keeps no reference to it. The argument order must match the
    // AmberPaymentApi constructor.
    AmberPaymentApi instance = new AmberPaymentApi(networkProvider.get(), cartProvider.get(), interactorProvider.get(), analyticsProvider.get());

    return instance;
  }
}
