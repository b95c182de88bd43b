/*
 * Builds a QuickSearchInteractor for dependency injection from three providers: an API service, a
 * quick-search mapper and a WeldeVexManager. The providers are stored as given and are not
 * resolved at construction. Each get() call resolves all three and returns a new interactor, so
 * nothing is cached between calls.
 */
package com.daltara.nisnass.quicksearch.factory;

import app.dy.WeldeVexManager;

import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.quicksearch.mapper.QuickSearchMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickSearchPresenterFactory implements Factory<QuickSearchInteractor> {
  private final Provider<NisnassApiService> dataProvider;

  private final Provider<QuickSearchMapper> pdpProvider;

  private final Provider<WeldeVexManager> trackerProvider;

  public QuickSearchPresenterFactory(Provider<NisnassApiService> dataProvider,
      Provider<QuickSearchMapper> pdpProvider, Provider<WeldeVexManager> trackerProvider) {
    this.dataProvider = dataProvider;
    this.pdpProvider = pdpProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static entry point that only calls the constructor, with no checks or caching of its own.
   */
  public static QuickSearchPresenterFactory create(Provider<NisnassApiService> dataProvider,
      Provider<QuickSearchMapper> pdpProvider, Provider<WeldeVexManager> trackerProvider) {
    return new QuickSearchPresenterFactory(dataProvider, pdpProvider, trackerProvider);
  }

  @Override
  public QuickSearchInteractor get() {
    // Providers are read in constructor order (API service, mapper, then WeldeVexManager) on every
    // call.
    return new QuickSearchInteractor(dataProvider.get(), pdpProvider.get(), trackerProvider.get());
  }
}
