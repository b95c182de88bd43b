/*
 * Builds an EditProfileRepository from the api service and a ProfileMapper. The providers are only
 * stored at construction; each get() call resolves both and returns a separate repository.
 */
package com.daltara.nisnass.account.myprofile.edit.repository;

import com.daltara.nisnass.account.myprofile.data.ProfileMapper;
import com.daltara.nisnass.core.network.NisnassApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EditProfileRepositoryFactory implements Factory<EditProfileRepository> {
  private final Provider<NisnassApiService> apiProvider;

  /**
   * Supplies the ProfileMapper passed as the repository's second argument, despite the field's
   * name.
   */
  private final Provider<ProfileMapper> localSourceProvider;

  public EditProfileRepositoryFactory(
      Provider<NisnassApiService> apiProvider, Provider<ProfileMapper> localSourceProvider) {
    this.apiProvider = apiProvider;
    this.localSourceProvider = localSourceProvider;
  }

  public static EditProfileRepositoryFactory create(
      Provider<NisnassApiService> apiProvider, Provider<ProfileMapper> localSourceProvider) {
    return new EditProfileRepositoryFactory(apiProvider, localSourceProvider);
  }

  @Override
  public EditProfileRepository get() {
    return new EditProfileRepository(apiProvider.get(), localSourceProvider.get());
  }
}
