package com.daltara.nisnass.account.myprofile.data;

public final class ProfileLocalSourceFactory implements g.b.c<ProfileMapper> {
  private static final ProfileLocalSourceFactory INSTANCE = new ProfileLocalSourceFactory();

  public static ProfileLocalSourceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public ProfileMapper get() {
    return new ProfileMapper();
  }
}
