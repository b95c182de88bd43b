/*
 * Builds a QuickSearchPresenter from nine providers. Only the LocaleHelper provider goes into the
 * constructor, and the other eight are handed in through BaseInjector.inject after the object
 * exists. The constructor and create only store providers, so every dependency is resolved inside
 * get(), once per presenter.
 */
package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

/**
 * Factory for {@link QuickSearchPresenter} that performs member injection too.
 */
public final class QuickSearchPresenterFactory implements dagger.internal.Factory<QuickSearchPresenter> {
  /**
   * The provider named searchRepository supplies a LocaleHelper. It is the only one passed to the
   * presenter's constructor.
   */
  private final javax.inject.Provider<LocaleHelper> searchRepository;

  /**
   * The provider named wishlistRepository supplies a ResourceProvider, which is injected after
   * construction like the remaining fields.
   */
  private final javax.inject.Provider<ResourceProvider> wishlistRepository;

  private final javax.inject.Provider<Navigator> connectivityChecker;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTracker;

  private final javax.inject.Provider<Gson> gson;

  private final javax.inject.Provider<ErrorMessageParser> apiService;

  private final javax.inject.Provider<NisnassApiService> requestFactory;

  private final javax.inject.Provider<OneShotFlag> appConfig;

  private final javax.inject.Provider<EventBusBase> localStore;

  /**
   * Only stores the providers. None is called until get(), so a failing binding shows up when a
   * presenter is requested.
   */
  public QuickSearchPresenterFactory(javax.inject.Provider<LocaleHelper> searchRepository,
      javax.inject.Provider<ResourceProvider> wishlistRepository, javax.inject.Provider<Navigator> connectivityChecker,
      javax.inject.Provider<AnalyticsTracker> analyticsTracker, javax.inject.Provider<Gson> gson, javax.inject.Provider<ErrorMessageParser> apiService,
      javax.inject.Provider<NisnassApiService> requestFactory, javax.inject.Provider<OneShotFlag> appConfig,
      javax.inject.Provider<EventBusBase> localStore) {
    this.searchRepository = searchRepository;
    this.wishlistRepository = wishlistRepository;
    this.connectivityChecker = connectivityChecker;
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.apiService = apiService;
    this.requestFactory = requestFactory;
    this.appConfig = appConfig;
    this.localStore = localStore;
  }

  @Override
  public QuickSearchPresenter get() {
    // The presenter is created before any of the eight injected values exist, so its constructor
    // cannot depend on them.
    QuickSearchPresenter instance = new QuickSearchPresenter(searchRepository.get());
    BaseInjector.inject(instance, wishlistRepository.get());
    BaseInjector.inject(instance, connectivityChecker.get());
    BaseInjector.inject(instance, analyticsTracker.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, appConfig.get());
    BaseInjector.inject(instance, localStore.get());
    // Each call returns a new presenter. No instance is cached here.
    return instance;
  }

  /**
   * Static entry point that forwards the same nine providers, in the same order, to the
   * constructor.
   */
  public static QuickSearchPresenterFactory create(javax.inject.Provider<LocaleHelper> searchRepository,
      javax.inject.Provider<ResourceProvider> wishlistRepository, javax.inject.Provider<Navigator> connectivityChecker,
      javax.inject.Provider<AnalyticsTracker> analyticsTracker, javax.inject.Provider<Gson> gson, javax.inject.Provider<ErrorMessageParser> apiService,
      javax.inject.Provider<NisnassApiService> requestFactory, javax.inject.Provider<OneShotFlag> appConfig,
      javax.inject.Provider<EventBusBase> localStore) {
    return new QuickSearchPresenterFactory(searchRepository, wishlistRepository, connectivityChecker, analyticsTracker, gson, apiService, requestFactory, appConfig, localStore);
  }
}
