/*
 * Dagger factory that builds a PaypalInteractor from the API service, a PaymentResponseMapper and
 * a CartMapper. Each get() call produces a new interactor.
 */
package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.checkout.payment.web.factory.PaymentResponseMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutAddressPresenterFactory implements Factory<PaypalInteractor> {
  private final Provider<NisnassApiService> networkProvider;

  private final Provider<PaymentResponseMapper> paymentWebProvider;

  private final Provider<CartMapper> cartProvider;

  public CheckoutAddressPresenterFactory(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider,
      Provider<CartMapper> cartProvider) {
    this.networkProvider = networkProvider;
    this.paymentWebProvider = paymentWebProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public PaypalInteractor get() {
    // Each of the three providers is asked once per call. Whether the dependencies are shared
    // between interactors depends on how those providers are scoped.
    return new PaypalInteractor(networkProvider.get(), paymentWebProvider.get(), cartProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, used when wiring the graph.
   */
  public static CheckoutAddressPresenterFactory create(Provider<NisnassApiService> networkProvider,
      Provider<PaymentResponseMapper> paymentWebProvider,
      Provider<CartMapper> cartProvider) {
    return new CheckoutAddressPresenterFactory(networkProvider, paymentWebProvider, cartProvider);
  }
}
