/*
 * Returns a new OrderDetailsInteractor on each get() call, built from the current values of two
 * stored providers: the API service first, then the OrderDetailsMapper. Nothing is cached, so
 * every call reads both providers again.
 */
package app.di.network;

import com.daltara.nisnass.core.network.NisnassApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Creates {@link OrderDetailsInteractor} instances from their provided dependencies. */
public final class NetworkHandlerFactory implements Factory<OrderDetailsInteractor> {
  private final Provider<NisnassApiService> requestHandlerProvider;

  private final Provider<OrderDetailsMapper> repositoryProvider;

  public NetworkHandlerFactory(Provider<NisnassApiService> requestHandlerProvider,
      Provider<OrderDetailsMapper> repositoryProvider) {
    this.requestHandlerProvider = requestHandlerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderDetailsInteractor get() {
    // Java evaluates arguments left to right, so the API service provider is read before the
    // mapper provider.
    return new OrderDetailsInteractor(requestHandlerProvider.get(), repositoryProvider.get());
  }

  public static NetworkHandlerFactory create(Provider<NisnassApiService> requestHandlerProvider,
      Provider<OrderDetailsMapper> repositoryProvider) {
    return new NetworkHandlerFactory(requestHandlerProvider, repositoryProvider);
  }
}
