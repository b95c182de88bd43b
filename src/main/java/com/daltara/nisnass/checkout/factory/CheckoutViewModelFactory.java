package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class CheckoutViewModelFactory implements c<CheckoutViewModel> {
  private final a<NisnassApiService> networkProvider;

  private final a<PaymentResponseMapper> paymentWebProvider;

  public CheckoutViewModelFactory(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
  }

  @Override
  public CheckoutViewModel get() {
    return new CheckoutViewModel(networkProvider.get(), paymentWebProvider.get());
  }

  public static CheckoutViewModelFactory create(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider) {
    return new CheckoutViewModelFactory(networkProvider, paymentWebProvider);
  }
}
