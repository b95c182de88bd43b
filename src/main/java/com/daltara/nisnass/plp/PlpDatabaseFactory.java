/*
 * Dagger factory that builds a new PlpFeatureFlags from the Application on every get() call. It
 * keeps only the Application provider.
 */
package com.daltara.nisnass.plp;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlpDatabaseFactory implements Factory<PlpFeatureFlags> {

  private final Provider<Application> application;

  public PlpDatabaseFactory(Provider<Application> application) {
    this.application = application;
  }

  public static PlpDatabaseFactory create(Provider<Application> application)  {
    return new PlpDatabaseFactory(application);
  }

  /**
   * The Application is read from its provider at each get(), not when the factory is constructed.
   */
  @Override
  public PlpFeatureFlags get() {

    return new PlpFeatureFlags(application.get());
  }
}
