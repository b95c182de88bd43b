/*
 * Dagger factory that assembles a PdpUIPresenter in two steps. Each get() passes eleven provider
 * values to the presenter constructor, then sets eight base dependencies through BaseInjector,
 * then returns the presenter. The fields hold Providers, not values, so every dependency is
 * fetched when get() runs. Each provider's own scope decides whether that fetch returns a shared
 * or a new object. The constructor and create take the same nineteen providers in the same order.
 */
package com.daltara.nisnass.pdp.ui;

import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.pdp.di.PdpInteractor;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.wishlist.WishlistManager;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import app.deeplink.handler.HelperInteractor;
import app.dy.WeldeVexManager;
import app.dy.RecommendationRepository;
import app.analytics2.AnalyticsLogger;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpPresenterFactory implements Factory<PdpUIPresenter> {
  /**
   * The first eleven providers feed the presenter constructor; the last eight, starting at
   * resourceProvider, feed the BaseInjector calls in get().
   */
  private final Provider<PdpInteractor> pdpInteractor;

  private final Provider<CartInteractor> cartInteractor;

  private final Provider<WishlistInteractor> wishlistInteractor;

  private final Provider<HelperInteractor> helperInteractor;

  private final Provider<AnalyticsLogger> analyticsLogger;

  /**
   * Qualified as app.analytics.AnalyticsTracker because the imported AnalyticsTracker, used by the
   * analyticsTracker field, is the core helper type; both reach the presenter, one through its
   * constructor and one through BaseInjector.
   */
  private final Provider<app.analytics.AnalyticsTracker> appAnalyticsTracker;

  private final Provider<WishlistManager> wishListManager;

  private final Provider<RecommendationRepository> recommendationRepository;

  private final Provider<WeldeVexManager> weldeVexManager;

  private final Provider<PdpModelMapper> pdpModelMapper;

  private final Provider<PlpFeatureFlags> plpFeatureFlags;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBusBase;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies.
   */
  public PdpPresenterFactory(Provider<PdpInteractor> pdpInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<WishlistInteractor> wishlistInteractor,
      Provider<HelperInteractor> helperInteractor,
      Provider<AnalyticsLogger> analyticsLogger,
      Provider<app.analytics.AnalyticsTracker> appAnalyticsTracker,
      Provider<WishlistManager> wishListManager,
      Provider<RecommendationRepository> recommendationRepository,
      Provider<WeldeVexManager> weldeVexManager,
      Provider<PdpModelMapper> pdpModelMapper, Provider<PlpFeatureFlags> plpFeatureFlags,
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser, Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag, Provider<EventBusBase> eventBusBase) {
    this.pdpInteractor = pdpInteractor;
    this.cartInteractor = cartInteractor;
    this.wishlistInteractor = wishlistInteractor;
    this.helperInteractor = helperInteractor;
    this.analyticsLogger = analyticsLogger;
    this.appAnalyticsTracker = appAnalyticsTracker;
    this.wishListManager = wishListManager;
    this.recommendationRepository = recommendationRepository;
    this.weldeVexManager = weldeVexManager;
    this.pdpModelMapper = pdpModelMapper;
    this.plpFeatureFlags = plpFeatureFlags;
    this.resourceProvider = resourceProvider;
    this.navigator = navigator;
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.errorMessageParser = errorMessageParser;
    this.apiService = apiService;
    this.oneShotFlag = oneShotFlag;
    this.eventBusBase = eventBusBase;
  }

  /**
   * Static entry point that only forwards to the constructor; keep its parameter list in step with
   * the constructor's whenever a dependency is added or removed.
   */
  public static PdpPresenterFactory create(Provider<PdpInteractor> pdpInteractor,
      Provider<CartInteractor> cartInteractor,
      Provider<WishlistInteractor> wishlistInteractor,
      Provider<HelperInteractor> helperInteractor,
      Provider<AnalyticsLogger> analyticsLogger,
      Provider<app.analytics.AnalyticsTracker> appAnalyticsTracker,
      Provider<WishlistManager> wishListManager,
      Provider<RecommendationRepository> recommendationRepository,
      Provider<WeldeVexManager> weldeVexManager,
      Provider<PdpModelMapper> pdpModelMapper, Provider<PlpFeatureFlags> plpFeatureFlags,
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser, Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag, Provider<EventBusBase> eventBusBase) {
    return new PdpPresenterFactory(pdpInteractor, cartInteractor, wishlistInteractor, helperInteractor, analyticsLogger, appAnalyticsTracker, wishListManager, recommendationRepository, weldeVexManager, pdpModelMapper, plpFeatureFlags, resourceProvider, navigator, analyticsTracker, gson, errorMessageParser, apiService, oneShotFlag, eventBusBase);
  }

  @Override
  public PdpUIPresenter get() {
    // The arguments follow the PdpUIPresenter constructor's parameter order. Each call builds a
    // new presenter, since this factory caches nothing.
    PdpUIPresenter pdpPresenter = new PdpUIPresenter( pdpInteractor.get(), cartInteractor.get(), wishlistInteractor.get(), helperInteractor.get(), analyticsLogger.get(), appAnalyticsTracker.get(), wishListManager.get(), recommendationRepository.get(), weldeVexManager.get(), pdpModelMapper.get(), plpFeatureFlags.get());
    // These eight values reach the presenter only after its constructor has returned, so the
    // constructor cannot rely on any of them; callers get the presenter only once all eight calls
    // are done.
    BaseInjector.injectResourceProvider(pdpPresenter, resourceProvider.get());
    BaseInjector.injectNavigator(pdpPresenter, navigator.get());
    BaseInjector.injectAnalyticsTracker(pdpPresenter, analyticsTracker.get());
    BaseInjector.injectGson(pdpPresenter, gson.get());
    BaseInjector.injectErrorMessageParser(pdpPresenter, errorMessageParser.get());
    BaseInjector.injectApiService(pdpPresenter, apiService.get());
    BaseInjector.injectOneShotFlag(pdpPresenter, oneShotFlag.get());
    BaseInjector.injectEventBus(pdpPresenter, eventBusBase.get());
    // Returned with both the constructor dependencies and the injected base dependencies in place.
    return pdpPresenter;
  }
}
