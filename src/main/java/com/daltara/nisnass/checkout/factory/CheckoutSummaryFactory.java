package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class CheckoutSummaryFactory implements c<CheckoutSummary> {
  private final a<NisnassApiService> networkProvider;

  private final a<PaymentResponseMapper> paymentWebProvider;

  public CheckoutSummaryFactory(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
  }

  @Override
  public CheckoutSummary get() {
    return new CheckoutSummary(networkProvider.get(), paymentWebProvider.get());
  }

  public static CheckoutSummaryFactory create(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider) {
    return new CheckoutSummaryFactory(networkProvider, paymentWebProvider);
  }
}
