package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class CheckoutRepositoryFactory implements c<SignPayfortInteractor> {
  private final a<NisnassApiService> networkProvider;

  private final a<SignPayfortMapper> paymentProvider;

  public CheckoutRepositoryFactory(a<NisnassApiService> networkProvider,
      a<SignPayfortMapper> paymentProvider) {
    this.networkProvider = networkProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public SignPayfortInteractor get() {
    return new SignPayfortInteractor(networkProvider.get(), paymentProvider.get());
  }

  public static CheckoutRepositoryFactory create(a<NisnassApiService> networkProvider,
      a<SignPayfortMapper> paymentProvider) {
    return new CheckoutRepositoryFactory(networkProvider, paymentProvider);
  }
}
