package com.daltara.nisnass.core;

import com.daltara.nisnass.core.storage.CdnUrlStorage;

import g.b.c;
import k.a.a;

/**
 * This is factory for {@link UrlBuilder}.
 */

final public class UrlBuilderFactory implements c<UrlBuilder> {
  private final a<CdnUrlStorage> configProvider;

  public UrlBuilderFactory(a<CdnUrlStorage> configProvider) {
    this.configProvider = configProvider;
  }

  public static UrlBuilderFactory create(a<CdnUrlStorage> configProvider) {
    return new UrlBuilderFactory(configProvider);
  }

  @Override
  public UrlBuilder get() {
    return new UrlBuilder(configProvider.get());
  }
}
