/*
 * Builds an EditProfileInteractor from the api service, a ProfileMapper and a UserManager from the
 * app.user package. Nothing is resolved at construction; each get() call asks all three providers
 * and returns a separate interactor.
 */
package com.daltara.nisnass.account.myprofile.di.repository;

import app.user.UserManager;
import com.daltara.nisnass.account.myprofile.data.ProfileMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<EditProfileInteractor> {
  private final Provider<NisnassApiService> apiProvider;

  /**
   * Despite its name, this supplies the ProfileMapper passed second, and analyticsProvider below
   * supplies the UserManager passed third.
   */
  private final Provider<ProfileMapper> profileRepositoryProvider;

  private final Provider<UserManager> analyticsProvider;

  public ProfileRepositoryFactory(
      Provider<NisnassApiService> apiProvider,
      Provider<ProfileMapper> profileRepositoryProvider,
      Provider<UserManager> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ProfileRepositoryFactory create(
      Provider<NisnassApiService> apiProvider,
      Provider<ProfileMapper> profileRepositoryProvider,
      Provider<UserManager> analyticsProvider) {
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
