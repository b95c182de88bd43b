/*
 * Dagger factory that builds a MyOrdersInteractor from the API service and an OrderMapper.
 */
package com.daltara.nisnass.account.myorders.factories;

import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Compile-time factory. Creates {@link MyOrdersInteractor} instances.
 */
public final class OrdersRepositoryFactory
    implements Factory<MyOrdersInteractor> {
  private final Provider<NisnassApiService> apiProvider;
  /**
   * Supplies the OrderMapper that is passed as the interactor's second constructor argument.
   */
  private final Provider<OrderMapper> sessionProvider;

  public OrdersRepositoryFactory(Provider<NisnassApiService> apiProvider,
      Provider<OrderMapper> sessionProvider) {

    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static OrdersRepositoryFactory create(Provider<NisnassApiService> apiProvider,
      Provider<OrderMapper> sessionProvider) {
    return new OrdersRepositoryFactory(apiProvider, sessionProvider);
  }

  @Override
  public MyOrdersInteractor get() {
    // Both providers are asked on every call, not when the factory is built.
    return new MyOrdersInteractor(apiProvider.get(), sessionProvider.get());
  }
}
