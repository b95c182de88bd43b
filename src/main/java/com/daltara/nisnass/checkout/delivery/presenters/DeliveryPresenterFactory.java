/*
 * Builds DeliveryPresenter instances for Dagger from a provider of the API service and a provider
 * of a CartMapper. create() stores the providers, and each get() resolves both of them and passes
 * the results to the presenter's constructor in that order.
 */
package com.daltara.nisnass.checkout.delivery.presenters;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeliveryPresenterFactory implements Factory<DeliveryPresenter> {
  private final Provider<NisnassApiService> networkClientProvider;

  /**
   * Despite its name, this provider supplies the CartMapper that becomes the presenter's second
   * constructor argument.
   */
  private final Provider<CartMapper> cartRepositoryProvider;

  public DeliveryPresenterFactory(Provider<NisnassApiService> networkClientProvider,
      Provider<CartMapper> cartRepositoryProvider) {
    this.networkClientProvider = networkClientProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public DeliveryPresenter get() {
    // Each call constructs a new presenter and asks both providers again.
    return new DeliveryPresenter(networkClientProvider.get(), cartRepositoryProvider.get());
  }

  public static DeliveryPresenterFactory create(
      Provider<NisnassApiService> networkClientProvider,
      Provider<CartMapper> cartRepositoryProvider) {
    return new DeliveryPresenterFactory(networkClientProvider, cartRepositoryProvider);
  }
}
