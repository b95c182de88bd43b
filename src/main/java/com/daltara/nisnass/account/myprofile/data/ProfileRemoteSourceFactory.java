package com.daltara.nisnass.account.myprofile.data;

import com.daltara.nisnass.core.network.ApiService;

public final class ProfileRemoteSourceFactory implements g.b.c<ProfileRepository> {
  private final k.a.a<ApiService> apiProvider;

  private final k.a.a<ProfileMapper> localSourceProvider;

  private final k.a.a<f.b.b.l.d> storageProvider;

  public ProfileRemoteSourceFactory(
      k.a.a<ApiService> apiProvider,
      k.a.a<ProfileMapper> localSourceProvider,
      k.a.a<f.b.b.l.d> storageProvider) {
    this.apiProvider = apiProvider;
    this.localSourceProvider = localSourceProvider;
    this.storageProvider = storageProvider;
  }

  public static ProfileRemoteSourceFactory create(
      k.a.a<ApiService> apiProvider,
      k.a.a<ProfileMapper> localSourceProvider,
      k.a.a<f.b.b.l.d> storageProvider) {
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
