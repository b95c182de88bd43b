package com.daltara.nisnass.quicksearch;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.utils.AnalyticsTracker;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

/**
 * Factory for {@link QuickSearchPresenter} that performs member injection too.
 */
public final class QuickSearchPresenterFactory implements g.b.c<QuickSearchPresenter> {
  private final k.a.a<LocaleHelper> searchRepository;

  private final k.a.a<ResourceProvider> wishlistRepository;

  private final k.a.a<Navigator> connectivityChecker;

  private final k.a.a<AnalyticsTracker> analyticsTracker;

  private final k.a.a<Gson> gson;

  private final k.a.a<ErrorMessageParser> apiService;

  private final k.a.a<NisnassApiService> requestFactory;

  private final k.a.a<OneShotFlag> appConfig;

  private final k.a.a<EventBusBase> localStore;

  public QuickSearchPresenterFactory(k.a.a<LocaleHelper> searchRepository,
      k.a.a<ResourceProvider> wishlistRepository, k.a.a<Navigator> connectivityChecker,
      k.a.a<AnalyticsTracker> analyticsTracker, k.a.a<Gson> gson, k.a.a<ErrorMessageParser> apiService,
      k.a.a<NisnassApiService> requestFactory, k.a.a<OneShotFlag> appConfig,
      k.a.a<EventBusBase> localStore) {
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
    QuickSearchPresenter instance = new QuickSearchPresenter(searchRepository.get());
    BaseInjector.inject(instance, wishlistRepository.get());
    BaseInjector.inject(instance, connectivityChecker.get());
    BaseInjector.inject(instance, analyticsTracker.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, appConfig.get());
    BaseInjector.inject(instance, localStore.get());
    return instance;
  }

  public static QuickSearchPresenterFactory create(k.a.a<LocaleHelper> searchRepository,
      k.a.a<ResourceProvider> wishlistRepository, k.a.a<Navigator> connectivityChecker,
      k.a.a<AnalyticsTracker> analyticsTracker, k.a.a<Gson> gson, k.a.a<ErrorMessageParser> apiService,
      k.a.a<NisnassApiService> requestFactory, k.a.a<OneShotFlag> appConfig,
      k.a.a<EventBusBase> localStore) {
    return new QuickSearchPresenterFactory(searchRepository, wishlistRepository, connectivityChecker, analyticsTracker, gson, apiService, requestFactory, appConfig, localStore);
  }
}
