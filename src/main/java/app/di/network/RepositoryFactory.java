/*
 * Returns a new OrderDetailsMapper on each get() call, built from the UrlBuilder that its single
 * stored provider yields at that moment; create simply calls the constructor.
 */
package app.di.network;

import com.daltara.nisnass.core.UrlBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Creates {@link OrderDetailsMapper} instances from their provided dependency. */
public final class RepositoryFactory implements Factory<OrderDetailsMapper> {
  private final Provider<UrlBuilder> coreConfig;

  public RepositoryFactory(Provider<UrlBuilder> coreConfig) {
    this.coreConfig = coreConfig;
  }

  @Override
  public OrderDetailsMapper get() {
    return new OrderDetailsMapper(coreConfig.get());
  }

  public static RepositoryFactory create(Provider<UrlBuilder> coreConfig) {
    return new RepositoryFactory(coreConfig);
  }
}
