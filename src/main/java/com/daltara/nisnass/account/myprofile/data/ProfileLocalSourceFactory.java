/*
 * Hands out a new ProfileMapper on each get() call; the mapper takes no dependencies, so one
 * shared factory instance serves all callers.
 */
package com.daltara.nisnass.account.myprofile.data;

public final class ProfileLocalSourceFactory implements dagger.internal.Factory<ProfileMapper> {
  private static final ProfileLocalSourceFactory INSTANCE = new ProfileLocalSourceFactory();

  public static ProfileLocalSourceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public ProfileMapper get() {
    return new ProfileMapper();
  }
}
