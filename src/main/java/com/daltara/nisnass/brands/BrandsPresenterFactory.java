/*
 * Dagger factory that creates a new BrandsPresenter on every get() call. The BrandsInteractor and
 * HelperInteractor go into the constructor. The remaining eight dependencies, from
 * ResourceProvider to EventBusBase, are then applied through BaseInjector.inject in field order.
 * Each provider is queried once per presenter, so whether presenters share objects depends on how
 * the providers are bound. create is a static equivalent of the constructor.
 */
package com.daltara.nisnass.brands;

import app.deeplink.handler.HelperInteractor;
import com.daltara.nisnass.brands.factory.BrandsInteractor;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrandsPresenterFactory implements Factory<BrandsPresenter> {
  /**
   * Read each field by its Provider type parameter. For example, brandRepository supplies the
   * BrandsInteractor, brandAnalytics the HelperInteractor, and analytics a OneShotFlag.
   */
  private final Provider<BrandsInteractor> brandRepository;
  private final Provider<HelperInteractor> brandAnalytics;
  private final Provider<ResourceProvider> preferences;
  private final Provider<Navigator> sessionManager;
  private final Provider<AnalyticsTracker> tokenStore;
  private final Provider<Gson> gson;
  private final Provider<ErrorMessageParser> apiService;
  private final Provider<NisnassApiService> requestFactory;
  private final Provider<OneShotFlag> analytics;
  private final Provider<EventBusBase> errorHandler;

  public BrandsPresenterFactory(Provider<BrandsInteractor> brandRepository,
      Provider<HelperInteractor> brandAnalytics, Provider<ResourceProvider> preferences,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> tokenStore,
      Provider<Gson> gson, Provider<ErrorMessageParser> apiService,
      Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> analytics,
      Provider<EventBusBase> errorHandler) {
    this.brandRepository = brandRepository;
    this.brandAnalytics = brandAnalytics;
    this.preferences = preferences;
    this.sessionManager = sessionManager;
    this.tokenStore = tokenStore;
    this.gson = gson;
    this.apiService = apiService;
    this.requestFactory = requestFactory;
    this.analytics = analytics;
    this.errorHandler = errorHandler;
  }

  @Override
  public BrandsPresenter get() {
    // Constructor arguments are positional: BrandsInteractor first, HelperInteractor second.
    BrandsPresenter instance = new BrandsPresenter(brandRepository.get(), brandAnalytics.get());
    // These eight values are set only after construction, so the BrandsPresenter constructor
    // cannot use them. A throwing provider ends get() before the instance is returned.
    BaseInjector.inject(instance, preferences.get());
    BaseInjector.inject(instance, sessionManager.get());
    BaseInjector.inject(instance, tokenStore.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestFactory.get());
    BaseInjector.inject(instance, analytics.get());
    BaseInjector.inject(instance, errorHandler.get());
    return instance;
  }

  /**
   * Takes the ten providers in the same order as the constructor.
   */
  public static BrandsPresenterFactory create(Provider<BrandsInteractor> brandRepository,
      Provider<HelperInteractor> brandAnalytics, Provider<ResourceProvider> preferences,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> tokenStore,
      Provider<Gson> gson, Provider<ErrorMessageParser> apiService,
      Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> analytics,
      Provider<EventBusBase> errorHandler) {
    return new BrandsPresenterFactory(brandRepository, brandAnalytics, preferences, sessionManager,
        tokenStore, gson, apiService, requestFactory, analytics, errorHandler);
  }
}
