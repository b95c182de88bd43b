package com.daltara.nisnass.account.myprofile.di.repository;

import com.daltara.nisnass.account.myprofile.data.ProfileMapper;
import com.daltara.nisnass.core.network.ApiService;

import g.b.c;
import k.a.a;

public final class ProfileRepositoryFactory implements c<EditProfileInteractor> {
  private final a<ApiService> apiProvider;

  private final a<ProfileMapper> profileRepositoryProvider;

  private final a<f.b.b.n.c> analyticsProvider;

  public ProfileRepositoryFactory(
      a<ApiService> apiProvider,
      a<ProfileMapper> profileRepositoryProvider,
      a<f.b.b.n.c> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProfileRepositoryFactory create(
      a<ApiService> apiProvider,
      a<ProfileMapper> profileRepositoryProvider,
      a<f.b.b.n.c> analyticsProvider) {
    return new ProfileRepositoryFactory(apiProvider, profileRepositoryProvider, analyticsProvider);
  }

  @Override
  public EditProfileInteractor get() {
    return new EditProfileInteractor(
        apiProvider.get(),
        profileRepositoryProvider.get(),
        analyticsProvider.get());
  }
}
