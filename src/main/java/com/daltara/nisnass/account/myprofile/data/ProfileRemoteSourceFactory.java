/*
 * Builds a ProfileRepository from the api service, a ProfileMapper and the AnalyticsTracker of the
 * app.analytics package. Providers are only stored at construction; get() resolves all three anew
 * and returns a separate repository on each call.
 */
package com.daltara.nisnass.account.myprofile.data;

import app.analytics.AnalyticsTracker;
import com.daltara.nisnass.core.network.NisnassApiService;

public final class ProfileRemoteSourceFactory implements dagger.internal.Factory<ProfileRepository> {
  private final javax.inject.Provider<NisnassApiService> apiProvider;

  private final javax.inject.Provider<ProfileMapper> localSourceProvider;

  /**
   * Despite its name, this supplies the analytics tracker passed as the repository's third
   * argument, while localSourceProvider supplies the mapper passed second.
   */
  private final javax.inject.Provider<AnalyticsTracker> storageProvider;

  public ProfileRemoteSourceFactory(
      javax.inject.Provider<NisnassApiService> apiProvider,
      javax.inject.Provider<ProfileMapper> localSourceProvider,
      javax.inject.Provider<AnalyticsTracker> storageProvider) {
    this.apiProvider = apiProvider;
    this.localSourceProvider = localSourceProvider;
    this.storageProvider = storageProvider;
  }

  public static ProfileRemoteSourceFactory create(
      javax.inject.Provider<NisnassApiService> apiProvider,
      javax.inject.Provider<ProfileMapper> localSourceProvider,
      javax.inject.Provider<AnalyticsTracker> storageProvider) {
    return new ProfileRemoteSourceFactory(apiProvider, localSourceProvider, storageProvider);
  }

  @Override
  public ProfileRepository get() {
    return new ProfileRepository(
        apiProvider.get(),
        localSourceProvider.get(),
        storageProvider.get());
  }
}
