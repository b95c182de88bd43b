package com.daltara.nisnass.plp.ui;

import app.common.base.analytics.TrackingManager;
import app.deeplink.handler.HelperInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.utils.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.plp.interactor.PlpRepository;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.google.gson.Gson;

/**
 * Factory for {@link ProductListPresenter} that performs member injection too.
 */
public final class PlpPresenterFactory implements g.b.c<ProductListPresenter> {
  private final k.a.a<PlpRepository> plpRepository;

  private final k.a.a<WishlistInteractor> wishlistRepository;

  private final k.a.a<PdpModelFactory> plpTracker;

  private final k.a.a<HelperInteractor> analyticsTracker;

  private final k.a.a<TrackingManager> eventBus;

  private final k.a.a<PlpFeatureFlags> filterManager;

  private final k.a.a<ResourceProvider> navigator;

  private final k.a.a<Navigator> connectivityChecker;

  private final k.a.a<AnalyticsTracker> sessionManager;

  private final k.a.a<Gson> gson;

  private final k.a.a<ErrorMessageParser> apiService;

  private final k.a.a<NisnassApiService> requestFactory;

  private final k.a.a<OneShotFlag> appConfig;

  private final k.a.a<EventBusBase> localStore;

  public PlpPresenterFactory(k.a.a<PlpRepository> plpRepository,
      k.a.a<WishlistInteractor> wishlistRepository, k.a.a<PdpModelFactory> plpTracker,
      k.a.a<HelperInteractor> analyticsTracker, k.a.a<TrackingManager> eventBus,
      k.a.a<PlpFeatureFlags> filterManager, k.a.a<ResourceProvider> navigator,
      k.a.a<Navigator> connectivityChecker, k.a.a<AnalyticsTracker> sessionManager, k.a.a<Gson> gson,
      k.a.a<ErrorMessageParser> apiService, k.a.a<NisnassApiService> requestFactory,
      k.a.a<OneShotFlag> appConfig, k.a.a<EventBusBase> localStore) {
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
    ProductListPresenter instance = new ProductListPresenter(plpRepository.get(), wishlistRepository.get(), plpTracker.get(), analyticsTracker.get(), eventBus.get(), filterManager.get());
    BaseInjector.inject(instance, navigator.get());
    BaseInjector.inject(instance, connectivityChecker.get());
    BaseInjector.inject(instance, sessionManager.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, appConfig.get());
    BaseInjector.inject(instance, localStore.get());
    return instance;
  }

  public static PlpPresenterFactory create(k.a.a<PlpRepository> plpRepository,
      k.a.a<WishlistInteractor> wishlistRepository, k.a.a<PdpModelFactory> plpTracker,
      k.a.a<HelperInteractor> analyticsTracker, k.a.a<TrackingManager> eventBus,
      k.a.a<PlpFeatureFlags> filterManager, k.a.a<ResourceProvider> navigator,
      k.a.a<Navigator> connectivityChecker, k.a.a<AnalyticsTracker> sessionManager, k.a.a<Gson> gson,
      k.a.a<ErrorMessageParser> apiService, k.a.a<NisnassApiService> requestFactory,
      k.a.a<OneShotFlag> appConfig, k.a.a<EventBusBase> localStore) {
    return new PlpPresenterFactory(plpRepository, wishlistRepository, plpTracker, analyticsTracker, eventBus, filterManager, navigator, connectivityChecker, sessionManager, gson, apiService, requestFactory, appConfig, localStore);
  }
}
