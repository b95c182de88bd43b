/*
 * Builds DeliveryMethodsPresenter instances for Dagger from two providers, one for the API service
 * and one for the shipping methods mapper. create() wraps the providers, and get() asks both of
 * them for a value and passes the results to the presenter's constructor.
 */
package com.daltara.nisnass.checkout.delivery.presenters;

import com.daltara.nisnass.core.network.NisnassApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeliveryMethodsPresenterFactory implements Factory<DeliveryMethodsPresenter> {
  private final Provider<NisnassApiService> networkClientProvider;

  private final Provider<ShippingMethodsMapper> mapperProvider;

  public DeliveryMethodsPresenterFactory(
      Provider<NisnassApiService> networkClientProvider,
      Provider<ShippingMethodsMapper> mapperProvider) {
    this.networkClientProvider = networkClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeliveryMethodsPresenter get() {
    // Calls both providers on every get(), so each call returns a new presenter; whether its
    // dependencies are shared depends on what the providers return.
    return new DeliveryMethodsPresenter(networkClientProvider.get(), mapperProvider.get());
  }

  /**
   * Static entry point that builds the factory from its providers; it does no caching of its own.
   */
  public static DeliveryMethodsPresenterFactory create(
      Provider<NisnassApiService> networkClientProvider,
      Provider<ShippingMethodsMapper> mapperProvider) {
    return new DeliveryMethodsPresenterFactory(networkClientProvider, mapperProvider);
  }
}
