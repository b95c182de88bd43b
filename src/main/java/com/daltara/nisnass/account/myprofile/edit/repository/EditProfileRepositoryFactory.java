package com.daltara.nisnass.account.myprofile.edit.repository;

import com.daltara.nisnass.account.myprofile.data.ProfileMapper;
import com.daltara.nisnass.core.network.ApiService;

import g.b.c;
import k.a.a;

public final class EditProfileRepositoryFactory implements c<EditProfileRepository> {
  private final a<ApiService> apiProvider;

  private final a<ProfileMapper> localSourceProvider;

  public EditProfileRepositoryFactory(
      a<ApiService> apiProvider, a<ProfileMapper> localSourceProvider) {
    this.apiProvider = apiProvider;
    this.localSourceProvider = localSourceProvider;
  }

  public static EditProfileRepositoryFactory create(
      a<ApiService> apiProvider, a<ProfileMapper> localSourceProvider) {
    return new EditProfileRepositoryFactory(apiProvider, localSourceProvider);
  }

  @Override
  public EditProfileRepository get() {
    return new EditProfileRepository(apiProvider.get(), localSourceProvider.get());
  }
}
