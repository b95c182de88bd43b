/*
 * Dagger factory that builds a PhonePrefixPresenter from an API service and a
 * PhonePrefixInteractor, each held as a Provider.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import com.daltara.nisnass.checkout.delivery.addressinput.interactor.PhonePrefixInteractor;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhonePrefixPresenterFactory implements Factory<PhonePrefixPresenter> {
  private final Provider<NisnassApiService> nisnassApiService;

  private final Provider<PhonePrefixInteractor> phonePrefixInteractor;

  public PhonePrefixPresenterFactory(Provider<NisnassApiService> nisnassApiService,
      Provider<PhonePrefixInteractor> phonePrefixInteractor) {
    this.nisnassApiService = nisnassApiService;
    this.phonePrefixInteractor = phonePrefixInteractor;
  }

  /**
   * Static counterpart of the constructor, taking the same two providers in the same order.
   */
  public static PhonePrefixPresenterFactory create(
      Provider<NisnassApiService> nisnassApiService,
      Provider<PhonePrefixInteractor> phonePrefixInteractor) {
    return new PhonePrefixPresenterFactory(nisnassApiService, phonePrefixInteractor);
  }

  @Override
  public PhonePrefixPresenter get() {
    // Both providers are resolved on every call and a new presenter is constructed; nothing is
    // cached between calls.
    return new PhonePrefixPresenter(nisnassApiService.get(), phonePrefixInteractor.get());
  }
}
