/*
 * Stateless Dagger factory exposed as one shared instance; every get() builds a new
 * ContentPreviewManager with its no-argument constructor.
 */
package com.daltara.nisnass.splash.presenter;

import dagger.internal.Factory;

public final class SplashModelFactory implements Factory<ContentPreviewManager> {
  private static final SplashModelFactory INSTANCE = new SplashModelFactory();

  @Override
  public ContentPreviewManager get() {
    return new ContentPreviewManager();
  }

  public static SplashModelFactory getInstance() {
    return INSTANCE;
  }
}
