/*
 * Dagger factory that builds a new SignPayfortInteractor from the API service and a
 * SignPayfortMapper on every get() call.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutRepositoryFactory implements Factory<SignPayfortInteractor> {
  private final Provider<NisnassApiService> networkProvider;

  private final Provider<SignPayfortMapper> paymentProvider;

  public CheckoutRepositoryFactory(Provider<NisnassApiService> networkProvider,
      Provider<SignPayfortMapper> paymentProvider) {
    this.networkProvider = networkProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public SignPayfortInteractor get() {
    // The mapper comes from paymentProvider. That is the type CheckoutCartSourceFactory produces,
    // though which factory backs the provider depends on the graph wiring.
    return new SignPayfortInteractor(networkProvider.get(), paymentProvider.get());
  }

  public static CheckoutRepositoryFactory create(Provider<NisnassApiService> networkProvider,
      Provider<SignPayfortMapper> paymentProvider) {
    return new CheckoutRepositoryFactory(networkProvider, paymentProvider);
  }
}
