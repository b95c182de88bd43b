/*
 * Factory that creates an ApplyStoreCreditInteractor on every get() call, passing it the API
 * service and cart mapper taken from their providers at that moment.
 */
package com.daltara.nisnass.checkout.payment.coupon;

import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for ApplyStoreCreditInteractor.
 */
public final class CouponInteractorFactory implements Factory<ApplyStoreCreditInteractor> {
  private final Provider<NisnassApiService> networkProvider;
  private final Provider<CartMapper> cartProvider;

  public CouponInteractorFactory(Provider<NisnassApiService> networkProvider, Provider<CartMapper> cartProvider) {
    this.networkProvider = networkProvider;
    this.cartProvider = cartProvider;
  }

  public static CouponInteractorFactory create(Provider<NisnassApiService> networkProvider, Provider<CartMapper> cartProvider) {
    return new CouponInteractorFactory(networkProvider, cartProvider);
  }

  @Override
  public ApplyStoreCreditInteractor get() {
    // Providers are resolved here rather than in the constructor, so each new interactor gets
    // whatever the providers return now; the argument order follows the interactor constructor.
    ApplyStoreCreditInteractor instance = new ApplyStoreCreditInteractor(networkProvider.get(), cartProvider.get());

    return instance;
  }
}
