package com.daltara.nisnass.account.myorders.factories;

import com.daltara.nisnass.core.network.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Compile-time factory. Creates {@link MyOrdersInteractor} instances.
 */
public final class OrdersRepositoryFactory
    implements Factory<MyOrdersInteractor> {
  private final Provider<ApiService> apiProvider;
  private final Provider<OrderMapper> sessionProvider;

  public OrdersRepositoryFactory(Provider<ApiService> apiProvider,
      Provider<OrderMapper> sessionProvider) {

    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  public static OrdersRepositoryFactory create(Provider<ApiService> apiProvider,
      Provider<OrderMapper> sessionProvider) {
    return new OrdersRepositoryFactory(apiProvider, sessionProvider);
  }

  @Override
  public MyOrdersInteractor get() {
    return new MyOrdersInteractor(apiProvider.get(), sessionProvider.get());
  }
}
