/*
 * Stateless Dagger factory shared as one static instance; every get() returns a new
 * SplashDataSource with no dependencies.
 */
package com.daltara.nisnass.splash.fragment.source;

import dagger.internal.Factory;

public final class SplashDataSourceFactory implements Factory<SplashDataSource> {
  private static final SplashDataSourceFactory INSTANCE = new SplashDataSourceFactory();

  @Override
  public SplashDataSource get() {
    return new SplashDataSource();
  }

  public static SplashDataSourceFactory getInstance() {
    return INSTANCE;
  }
}
