/*
 * Dagger factory that builds a new CashOnDeliveryInteractor from the API service and a
 * PaymentResponseMapper on each get() call. CheckoutPresenterFactory consumes this interactor type
 * as a constructor argument of GuestCheckoutPresenter.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutViewModelFactory implements Factory<CashOnDeliveryInteractor> {
  private final Provider<NisnassApiService> networkProvider;

  private final Provider<PaymentResponseMapper> paymentWebProvider;

  public CheckoutViewModelFactory(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
  }

  @Override
  public CashOnDeliveryInteractor get() {
    // It uses the same two dependency types as CheckoutSummaryFactory, with one provider call each
    // per interactor.
    return new CashOnDeliveryInteractor(networkProvider.get(), paymentWebProvider.get());
  }

  public static CheckoutViewModelFactory create(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider) {
    return new CheckoutViewModelFactory(networkProvider, paymentWebProvider);
  }
}
