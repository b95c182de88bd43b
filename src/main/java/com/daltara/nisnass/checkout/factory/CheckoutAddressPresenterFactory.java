package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;
import k.a.a;

public final class CheckoutAddressPresenterFactory implements c<PaypalInteractor> {
  private final a<NisnassApiService> networkProvider;

  private final a<PaymentResponseMapper> paymentWebProvider;

  private final a<CartMapper> cartProvider;

  public CheckoutAddressPresenterFactory(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider,
      a<CartMapper> cartProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public PaypalInteractor get() {
    return new PaypalInteractor(networkProvider.get(), paymentWebProvider.get(), cartProvider.get());
  }

  public static CheckoutAddressPresenterFactory create(a<NisnassApiService> networkProvider,
      a<PaymentResponseMapper> paymentWebProvider,
      a<CartMapper> cartProvider) {
    return new CheckoutAddressPresenterFactory(networkProvider, paymentWebProvider, cartProvider);
  }
}
