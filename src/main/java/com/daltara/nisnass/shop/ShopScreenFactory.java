/*
 * Holds sixteen providers for Dagger. The first eight are resolved in declaration order as
 * ShopFragmentPresenter constructor arguments. The last eight are resolved after construction and
 * passed one by one to BaseInjector.inject. create mirrors the constructor, and get builds a new
 * presenter on every call.
 */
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
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.shop.repository.ShopRepository;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This Factory will produce ShopFragmentPresenter and inject its
 * dependencies
 */
public final class ShopScreenFactory implements Factory<ShopFragmentPresenter> {
  /**
   * First of the eight providers whose values go into the presenter constructor, in declaration
   * order from here to plpRepository.
   */
  private final Provider<UrlBuilder> configuration;

  private final Provider<ShopRepository> shopRepository;

  private final Provider<HelperInteractor> analyticsTracker;

  private final Provider<WishlistInteractor> wishlistRepository;

  private final Provider<EmailSubscriptionInteractor> trackingConfig;

  private final Provider<BadgeUiModelMapper> badgeProvider;

  private final Provider<PdpModelFactory> plpUseCase;

  private final Provider<PlpFeatureFlags> plpRepository;

  /**
   * From here on come the shared eight, which reach the presenter through BaseInjector.inject
   * rather than its constructor.
   */
  private final Provider<ResourceProvider> cartManager;

  private final Provider<Navigator> sessionManager;

  private final Provider<AnalyticsTracker> localStorage;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> networkClient;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> preferences;

  private final Provider<EventBusBase> userManager;

  /**
   * Only assigns the sixteen providers. Nothing is resolved, so constructing the factory has no
   * side effects on them.
   */
  public ShopScreenFactory(Provider<UrlBuilder> configuration, Provider<ShopRepository> shopRepository,
      Provider<HelperInteractor> analyticsTracker, Provider<WishlistInteractor> wishlistRepository,
      Provider<EmailSubscriptionInteractor> trackingConfig, Provider<BadgeUiModelMapper> badgeProvider,
      Provider<PdpModelFactory> plpUseCase, Provider<PlpFeatureFlags> plpRepository,
      Provider<ResourceProvider> cartManager, Provider<Navigator> sessionManager,
      Provider<AnalyticsTracker> localStorage, Provider<Gson> gson, Provider<ErrorMessageParser> networkClient,
      Provider<NisnassApiService> apiService, Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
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

  /**
   * Static shortcut to the constructor. Every parameter type is distinct, so passing two providers
   * in swapped positions fails to compile.
   */
  public static ShopScreenFactory create(Provider<UrlBuilder> configuration,
      Provider<ShopRepository> shopRepository, Provider<HelperInteractor> analyticsTracker,
      Provider<WishlistInteractor> wishlistRepository, Provider<EmailSubscriptionInteractor> trackingConfig,
      Provider<BadgeUiModelMapper> badgeProvider, Provider<PdpModelFactory> plpUseCase,
      Provider<PlpFeatureFlags> plpRepository, Provider<ResourceProvider> cartManager,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> localStorage, Provider<Gson> gson,
      Provider<ErrorMessageParser> networkClient, Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
    return new ShopScreenFactory(configuration, shopRepository, analyticsTracker, wishlistRepository, trackingConfig, badgeProvider, plpUseCase, plpRepository, cartManager, sessionManager, localStorage, gson, networkClient, apiService, preferences, userManager);
  }

  @Override
  public ShopFragmentPresenter get() {
    // Constructor arguments are resolved left to right, each provider called once per get. If any
    // throws, no presenter is returned.
    ShopFragmentPresenter instance = new ShopFragmentPresenter(configuration.get(), shopRepository.get(), analyticsTracker.get(), wishlistRepository.get(), trackingConfig.get(), badgeProvider.get(), plpUseCase.get(), plpRepository.get());
    // Injection happens only after the constructor returns, so the presenter's constructor runs
    // without these eight values. The calls follow the same fixed order as the other factories.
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
