/*
 * Dagger factory for HomePresenter that combines constructor injection with member injection. Five
 * providers feed the HomePresenter constructor. The other eight feed BaseInjector calls after
 * construction; these are the same eight base types that FullscreenImageViewerPresenterFactory
 * injects. Each get call asks each of the thirteen providers for one value, and the providers' own
 * scoping decides whether instances are shared between calls.
 */
package com.daltara.nisnass.home;

import com.daltara.nisnass.core.base.BaseInjector;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {

  /**
   * Several field names differ from the types they supply: couponRepository gives the
   * AccountInteractor, productRepository the app.analytics AnalyticsTracker, sessionStore the
   * ApplicationSettings and wishlistRepository the RecommendationRepository.
   */
  private final Provider<com.daltara.nisnass.cart.interactor.CartInteractor> cartManager;

  private final Provider<app.account.AccountInteractor> couponRepository;

  private final Provider<app.analytics.AnalyticsTracker> productRepository;

  private final Provider<com.daltara.nisnass.core.storage.ApplicationSettings> sessionStore;

  private final Provider<app.dy.RecommendationRepository> wishlistRepository;

  /**
   * The base group has the same mismatch: preferenceStore supplies the ResourceProvider, appConfig
   * the Navigator, apiService the ErrorMessageParser, imageLoader the NisnassApiService,
   * featureConfig the OneShotFlag and userSession the EventBusBase.
   */
  private final Provider<com.daltara.nisnass.core.helper.ResourceProvider> preferenceStore;

  private final Provider<com.daltara.nisnass.core.Navigator> appConfig;

  /**
   * Two distinct AnalyticsTracker types are used. This core.helper one goes to BaseInjector, while
   * productRepository carries app.analytics.AnalyticsTracker into the constructor.
   */
  private final Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics;

  private final Provider<Gson> gson;

  private final Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService;

  private final Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader;

  private final Provider<com.daltara.nisnass.core.OneShotFlag> featureConfig;

  private final Provider<com.daltara.nisnass.core.EventBusBase> userSession;

  public HomePresenterFactory(
      Provider<com.daltara.nisnass.cart.interactor.CartInteractor> cartManager,
      Provider<app.account.AccountInteractor> couponRepository,
      Provider<app.analytics.AnalyticsTracker> productRepository,
      Provider<com.daltara.nisnass.core.storage.ApplicationSettings> sessionStore,
      Provider<app.dy.RecommendationRepository> wishlistRepository,
      Provider<com.daltara.nisnass.core.helper.ResourceProvider> preferenceStore,
      Provider<com.daltara.nisnass.core.Navigator> appConfig,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics,
      Provider<Gson> gson,
      Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService,
      Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader,
      Provider<com.daltara.nisnass.core.OneShotFlag> featureConfig,
      Provider<com.daltara.nisnass.core.EventBusBase> userSession){
    this.cartManager= cartManager;

    this.couponRepository= couponRepository;

    this.productRepository= productRepository;

    this.sessionStore= sessionStore;

    this.wishlistRepository= wishlistRepository;

    this.preferenceStore= preferenceStore;

    this.appConfig= appConfig;

    this.analytics= analytics;

    this.gson= gson;

    this.apiService= apiService;

    this.imageLoader= imageLoader;

    this.featureConfig= featureConfig;

    this.userSession= userSession;
  }

  /**
   * Takes the constructor's thirteen parameters in the same order and wraps them in a new factory.
   */
  public static HomePresenterFactory create(
      Provider<com.daltara.nisnass.cart.interactor.CartInteractor> cartManager,
      Provider<app.account.AccountInteractor> couponRepository,
      Provider<app.analytics.AnalyticsTracker> productRepository,
      Provider<com.daltara.nisnass.core.storage.ApplicationSettings> sessionStore,
      Provider<app.dy.RecommendationRepository> wishlistRepository,
      Provider<com.daltara.nisnass.core.helper.ResourceProvider> preferenceStore,
      Provider<com.daltara.nisnass.core.Navigator> appConfig,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> analytics,
      Provider<Gson> gson,
      Provider<com.daltara.nisnass.core.network.ErrorMessageParser> apiService,
      Provider<com.daltara.nisnass.core.network.NisnassApiService> imageLoader,
      Provider<com.daltara.nisnass.core.OneShotFlag> featureConfig,
      Provider<com.daltara.nisnass.core.EventBusBase> userSession) {
    return new HomePresenterFactory(
        cartManager, couponRepository, productRepository, sessionStore, wishlistRepository, preferenceStore, appConfig, analytics, gson, apiService, imageLoader, featureConfig, userSession);
  }

  @Override
  public HomePresenter get() {
    // The five values are passed in the order the HomePresenter constructor takes them:
    // CartInteractor, AccountInteractor, app.analytics AnalyticsTracker, ApplicationSettings,
    // RecommendationRepository.
    HomePresenter instance = new HomePresenter(
        cartManager.get(), couponRepository.get(), productRepository.get(), sessionStore.get(), wishlistRepository.get());

    // Base dependencies are set only after construction, so HomePresenter's constructor cannot use
    // them; they are all in place once get returns.
    BaseInjector.injectResourceProvider(
        instance, preferenceStore.get());

    BaseInjector.injectNavigator(
        instance, appConfig.get());

    BaseInjector.injectAnalyticsTracker(
            instance, analytics.get());

    BaseInjector.injectGson(
            instance, gson.get());

    BaseInjector.injectErrorMessageParser(
            instance, apiService.get());

    BaseInjector.injectApiService(
            instance, imageLoader.get());

    BaseInjector.injectOneShotFlag(
            instance, featureConfig.get());

    BaseInjector.injectEventBusBase(
            instance, userSession.get());

    return instance;
  }
}
