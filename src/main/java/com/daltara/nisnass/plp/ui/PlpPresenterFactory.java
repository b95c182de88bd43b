/*
 * Builds a ProductListPresenter from fourteen providers. Six of them feed the presenter's
 * constructor, and the other eight are handed in one by one through BaseInjector.inject once the
 * object exists. The constructor and create only store the providers. Nothing is resolved until
 * get() runs. Then each provider is asked exactly once per presenter.
 */
package com.daltara.nisnass.plp.ui;

import app.deeplink.handler.HelperInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.plp.interactor.PlpRepository;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.google.gson.Gson;

/**
 * Factory for {@link ProductListPresenter} that performs member injection too.
 */
public final class PlpPresenterFactory implements dagger.internal.Factory<ProductListPresenter> {
  /**
   * Each provider is queried only inside get(), so whether two presenters share a dependency
   * depends on that provider's own scope, not on this factory.
   */
  private final javax.inject.Provider<PlpRepository> plpRepository;

  private final javax.inject.Provider<WishlistInteractor> wishlistRepository;

  private final javax.inject.Provider<PdpModelFactory> plpTracker;

  private final javax.inject.Provider<HelperInteractor> analyticsTracker;

  /**
   * The provider named eventBus supplies the app.analytics AnalyticsTracker. That is a different
   * type from the core.helper AnalyticsTracker held by sessionManager, and the fully qualified
   * name keeps the two apart.
   */
  private final javax.inject.Provider<app.analytics.AnalyticsTracker> eventBus;

  private final javax.inject.Provider<PlpFeatureFlags> filterManager;

  private final javax.inject.Provider<ResourceProvider> navigator;

  private final javax.inject.Provider<Navigator> connectivityChecker;

  private final javax.inject.Provider<AnalyticsTracker> sessionManager;

  private final javax.inject.Provider<Gson> gson;

  private final javax.inject.Provider<ErrorMessageParser> apiService;

  private final javax.inject.Provider<NisnassApiService> requestFactory;

  private final javax.inject.Provider<OneShotFlag> appConfig;

  private final javax.inject.Provider<EventBusBase> localStore;

  /**
   * Only stores the providers. Calling none of them here means a missing binding surfaces when
   * get() runs, not when the factory is built.
   */
  public PlpPresenterFactory(javax.inject.Provider<PlpRepository> plpRepository,
      javax.inject.Provider<WishlistInteractor> wishlistRepository, javax.inject.Provider<PdpModelFactory> plpTracker,
      javax.inject.Provider<HelperInteractor> analyticsTracker, javax.inject.Provider<app.analytics.AnalyticsTracker> eventBus,
      javax.inject.Provider<PlpFeatureFlags> filterManager, javax.inject.Provider<ResourceProvider> navigator,
      javax.inject.Provider<Navigator> connectivityChecker, javax.inject.Provider<AnalyticsTracker> sessionManager, javax.inject.Provider<Gson> gson,
      javax.inject.Provider<ErrorMessageParser> apiService, javax.inject.Provider<NisnassApiService> requestFactory,
      javax.inject.Provider<OneShotFlag> appConfig, javax.inject.Provider<EventBusBase> localStore) {
    this.plpRepository = plpRepository;
    this.wishlistRepository = wishlistRepository;
    this.plpTracker = plpTracker;
    this.analyticsTracker = analyticsTracker;
    this.eventBus = eventBus;
    this.filterManager = filterManager;
    this.navigator = navigator;
    this.connectivityChecker = connectivityChecker;
    this.sessionManager = sessionManager;
    this.gson = gson;
    this.apiService = apiService;
    this.requestFactory = requestFactory;
    this.appConfig = appConfig;
    this.localStore = localStore;
  }

  @Override
  public ProductListPresenter get() {
    // The first six providers are passed positionally, in the order plpRepository,
    // wishlistRepository, plpTracker, analyticsTracker, eventBus, filterManager, so this order
    // must track the presenter constructor's parameter list.
    ProductListPresenter instance = new ProductListPresenter(plpRepository.get(), wishlistRepository.get(), plpTracker.get(), analyticsTracker.get(), eventBus.get(), filterManager.get());
    // These eight values arrive only after construction, so the presenter's constructor cannot
    // rely on any of them being set.
    BaseInjector.inject(instance, navigator.get());
    BaseInjector.inject(instance, connectivityChecker.get());
    BaseInjector.inject(instance, sessionManager.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, appConfig.get());
    BaseInjector.inject(instance, localStore.get());
    // A new presenter is built on every call. The factory keeps no instance between calls.
    return instance;
  }

  /**
   * Static entry point that forwards the same fourteen providers, in the same order, to the
   * constructor.
   */
  public static PlpPresenterFactory create(javax.inject.Provider<PlpRepository> plpRepository,
      javax.inject.Provider<WishlistInteractor> wishlistRepository, javax.inject.Provider<PdpModelFactory> plpTracker,
      javax.inject.Provider<HelperInteractor> analyticsTracker, javax.inject.Provider<app.analytics.AnalyticsTracker> eventBus,
      javax.inject.Provider<PlpFeatureFlags> filterManager, javax.inject.Provider<ResourceProvider> navigator,
      javax.inject.Provider<Navigator> connectivityChecker, javax.inject.Provider<AnalyticsTracker> sessionManager, javax.inject.Provider<Gson> gson,
      javax.inject.Provider<ErrorMessageParser> apiService, javax.inject.Provider<NisnassApiService> requestFactory,
      javax.inject.Provider<OneShotFlag> appConfig, javax.inject.Provider<EventBusBase> localStore) {
    return new PlpPresenterFactory(plpRepository, wishlistRepository, plpTracker, analyticsTracker, eventBus, filterManager, navigator, connectivityChecker, sessionManager, gson, apiService, requestFactory, appConfig, localStore);
  }
}
