/*
 * Dagger factory that builds a DeliveryStepPresenter from two providers, one for the API service
 * and one for a DeliveryInformationMapper.
 */
package com.daltara.nisnass.checkout.delivery;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryInformationPresenterFactory implements Factory<DeliveryStepPresenter> {
  private final Provider<NisnassApiService> nisnassApiService;

  private final Provider<DeliveryInformationMapper> deliveryInformationMapper;

  public DeliveryInformationPresenterFactory(Provider<NisnassApiService> nisnassApiService,
      Provider<DeliveryInformationMapper> deliveryInformationMapper) {
    this.nisnassApiService = nisnassApiService;
    this.deliveryInformationMapper = deliveryInformationMapper;
  }

  /**
   * Static counterpart of the constructor; it keeps both providers for later get calls.
   */
  public static DeliveryInformationPresenterFactory create(
      Provider<NisnassApiService> nisnassApiService,
      Provider<DeliveryInformationMapper> deliveryInformationMapper) {
    return new DeliveryInformationPresenterFactory(nisnassApiService, deliveryInformationMapper);
  }

  @Override
  public DeliveryStepPresenter get() {
    // Each call pulls both dependencies from their providers at that moment and constructs a new
    // presenter; this factory caches nothing.
    return new DeliveryStepPresenter(nisnassApiService.get(), deliveryInformationMapper.get());
  }
}
