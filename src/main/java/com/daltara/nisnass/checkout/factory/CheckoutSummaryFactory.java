/*
 * Dagger factory that builds a new CheckoutSummary from the API service and a
 * PaymentResponseMapper on each get() call. CheckoutPresenterFactory takes a CheckoutSummary
 * provider as one of its constructor dependencies.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutSummaryFactory implements Factory<CheckoutSummary> {
  private final Provider<NisnassApiService> networkProvider;

  private final Provider<PaymentResponseMapper> paymentWebProvider;

  public CheckoutSummaryFactory(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
  }

  @Override
  public CheckoutSummary get() {
    // Both providers are asked once per call. Sharing between summaries depends on their scoping.
    return new CheckoutSummary(networkProvider.get(), paymentWebProvider.get());
  }

  public static CheckoutSummaryFactory create(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider) {
    return new CheckoutSummaryFactory(networkProvider, paymentWebProvider);
  }
}
