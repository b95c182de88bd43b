/*
 * Dagger factory that builds a new UrlBuilder on each get(), passing whatever CdnUrlStorage the
 * provider returns at that moment. create() only wraps the constructor, and nothing is cached.
 */
package com.daltara.nisnass.core;

import com.daltara.nisnass.core.storage.CdnUrlStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is factory for {@link UrlBuilder}.
 */

final public class UrlBuilderFactory implements Factory<UrlBuilder> {
  private final Provider<CdnUrlStorage> configProvider;

  public UrlBuilderFactory(Provider<CdnUrlStorage> configProvider) {
    this.configProvider = configProvider;
  }

  public static UrlBuilderFactory create(Provider<CdnUrlStorage> configProvider) {
    return new UrlBuilderFactory(configProvider);
  }

  @Override
  public UrlBuilder get() {
    return new UrlBuilder(configProvider.get());
  }
}
