package com.daltara.nisnass.shop;

import app.deeplink.handler.EmailSubscriptionInteractor;
import app.deeplink.handler.HelperInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.shop.repository.ShopRepository;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.google.gson.Gson;

import g.b.c;

import k.a.a;

/**
 * This Factory will produce ShopFragmentPresenter and inject its
 * dependencies
 */
public final class ShopScreenFactory implements c<ShopFragmentPresenter> {
  private final a<UrlBuilder> configuration;

  private final a<ShopRepository> shopRepository;

  private final a<HelperInteractor> analyticsTracker;

  private final a<WishlistInteractor> wishlistRepository;

  private final a<EmailSubscriptionInteractor> trackingConfig;

  private final a<BadgeUiModelMapper> badgeProvider;

  private final a<PdpModelFactory> plpUseCase;

  private final a<PlpFeatureFlags> plpRepository;

  private final a<ResourceProvider> cartManager;

  private final a<Navigator> sessionManager;

  private final a<AnalyticsTracker> localStorage;

  private final a<Gson> gson;

  private final a<ErrorMessageParser> networkClient;

  private final a<ApiService> apiService;

  private final a<OneShotFlag> preferences;

  private final a<EventBusBase> userManager;

  public ShopScreenFactory(a<UrlBuilder> configuration, a<ShopRepository> shopRepository,
      a<HelperInteractor> analyticsTracker, a<WishlistInteractor> wishlistRepository,
      a<EmailSubscriptionInteractor> trackingConfig, a<BadgeUiModelMapper> badgeProvider,
      a<PdpModelFactory> plpUseCase, a<PlpFeatureFlags> plpRepository,
      a<ResourceProvider> cartManager, a<Navigator> sessionManager,
      a<AnalyticsTracker> localStorage, a<Gson> gson, a<ErrorMessageParser> networkClient,
      a<ApiService> apiService, a<OneShotFlag> preferences, a<EventBusBase> userManager) {
    this.configuration = configuration;
    this.shopRepository = shopRepository;
    this.analyticsTracker = analyticsTracker;
    this.wishlistRepository = wishlistRepository;
    this.trackingConfig = trackingConfig;
    this.badgeProvider = badgeProvider;
    this.plpUseCase = plpUseCase;
    this.plpRepository = plpRepository;
    this.cartManager = cartManager;
    this.sessionManager = sessionManager;
    this.localStorage = localStorage;
    this.gson = gson;
    this.networkClient = networkClient;
    this.apiService = apiService;
    this.preferences = preferences;
    this.userManager = userManager;
  }

  public static ShopScreenFactory create(a<UrlBuilder> configuration,
      a<ShopRepository> shopRepository, a<HelperInteractor> analyticsTracker,
      a<WishlistInteractor> wishlistRepository, a<EmailSubscriptionInteractor> trackingConfig,
      a<BadgeUiModelMapper> badgeProvider, a<PdpModelFactory> plpUseCase,
      a<PlpFeatureFlags> plpRepository, a<ResourceProvider> cartManager,
      a<Navigator> sessionManager, a<AnalyticsTracker> localStorage, a<Gson> gson,
      a<ErrorMessageParser> networkClient, a<ApiService> apiService,
      a<OneShotFlag> preferences, a<EventBusBase> userManager) {
    return new ShopScreenFactory(configuration, shopRepository, analyticsTracker, wishlistRepository, trackingConfig, badgeProvider, plpUseCase, plpRepository, cartManager, sessionManager, localStorage, gson, networkClient, apiService, preferences, userManager);
  }

  @Override
  public ShopFragmentPresenter get() {
    ShopFragmentPresenter instance = new ShopFragmentPresenter(configuration.get(), shopRepository.get(), analyticsTracker.get(), wishlistRepository.get(), trackingConfig.get(), badgeProvider.get(), plpUseCase.get(), plpRepository.get());
    BaseInjector.inject(instance, cartManager.get());
    BaseInjector.inject(instance, sessionManager.get());
    BaseInjector.inject(instance, localStorage.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, networkClient.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, preferences.get());
    BaseInjector.inject(instance, userManager.get());
    return instance;
  }
}
