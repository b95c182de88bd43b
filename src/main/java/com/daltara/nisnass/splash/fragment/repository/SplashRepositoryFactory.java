/*
 * Dagger factory for SplashRepository. It holds providers for the API service and the
 * SplashDataSource, and each get() builds a new repository from one value of each.
 */
package com.daltara.nisnass.splash.fragment.repository;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.splash.fragment.source.SplashDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashRepositoryFactory implements Factory<SplashRepository> {
  private final Provider<NisnassApiService> requestService;

  private final Provider<SplashDataSource> sourceProvider;

  public SplashRepositoryFactory(
      Provider<NisnassApiService> requestService, Provider<SplashDataSource> sourceProvider) {
    this.requestService = requestService;
    this.sourceProvider = sourceProvider;
  }

  public static SplashRepositoryFactory create(
      Provider<NisnassApiService> requestService, Provider<SplashDataSource> sourceProvider) {
    return new SplashRepositoryFactory(requestService, sourceProvider);
  }

  @Override
  public SplashRepository get() {
    // The API service is resolved before the data source, following Java's left-to-right argument
    // evaluation, and neither is cached between calls.
    return new SplashRepository(requestService.get(), sourceProvider.get());
  }
}
