/*
 * Builds QuickSearchPresenter objects for Dagger's Factory contract. Fourteen providers are held.
 * The first six feed the presenter's constructor in a fixed order. The other eight are resolved
 * afterwards and passed one at a time to BaseInjector.inject on the finished instance. create is a
 * static shortcut to the constructor, and get does all the building, so nothing is resolved until
 * get is called.
 */
package com.daltara.nisnass.quicksearch.ui;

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
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.quicksearch.factory.QuickSearchInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickSearchPresenterFactory implements Factory<QuickSearchPresenter> {
  /**
   * Supplies the first constructor argument. The six constructor providers are passed in
   * declaration order from here to plpRepository, because the presenter's constructor is
   * positional.
   */
  private final Provider<QuickSearchInteractor> searchRepository;

  private final Provider<UrlBuilder> configuration;

  private final Provider<PdpModelMapper> pdpModel;

  private final Provider<PdpModelFactory> plpUseCase;

  private final Provider<HelperInteractor> analyticsTracker;

  private final Provider<PlpFeatureFlags> plpRepository;

  /**
   * This field and the seven below form the shared set that every presenter factory here also
   * holds. They reach the presenter through BaseInjector.inject, not through its constructor.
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
   * Only stores the providers and calls none of them, so creating the factory resolves no
   * dependency.
   */
  public QuickSearchPresenterFactory(Provider<QuickSearchInteractor> searchRepository,
      Provider<UrlBuilder> configuration, Provider<PdpModelMapper> pdpModel, Provider<PdpModelFactory> plpUseCase,
      Provider<HelperInteractor> analyticsTracker, Provider<PlpFeatureFlags> plpRepository,
      Provider<ResourceProvider> cartManager, Provider<Navigator> sessionManager,
      Provider<AnalyticsTracker> localStorage, Provider<Gson> gson, Provider<ErrorMessageParser> networkClient,
      Provider<NisnassApiService> apiService, Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
    this.searchRepository = searchRepository;
    this.configuration = configuration;
    this.pdpModel = pdpModel;
    this.plpUseCase = plpUseCase;
    this.analyticsTracker = analyticsTracker;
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
   * Same as calling the constructor. Every parameter has a distinct type, so passing two providers
   * in swapped positions fails to compile.
   */
  public static QuickSearchPresenterFactory create(Provider<QuickSearchInteractor> searchRepository,
      Provider<UrlBuilder> configuration, Provider<PdpModelMapper> pdpModel, Provider<PdpModelFactory> plpUseCase,
      Provider<HelperInteractor> analyticsTracker, Provider<PlpFeatureFlags> plpRepository,
      Provider<ResourceProvider> cartManager, Provider<Navigator> sessionManager,
      Provider<AnalyticsTracker> localStorage, Provider<Gson> gson, Provider<ErrorMessageParser> networkClient,
      Provider<NisnassApiService> apiService, Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
    return new QuickSearchPresenterFactory(searchRepository, configuration, pdpModel, plpUseCase,
        analyticsTracker, plpRepository, cartManager, sessionManager, localStorage, gson,
        networkClient, apiService, preferences, userManager);
  }

  @Override
  public QuickSearchPresenter get() {
    // Each call makes a new presenter and calls get on every provider again. Whether those return
    // shared objects depends on how the providers are bound. If any provider throws, no presenter
    // is returned.
    QuickSearchPresenter instance = new QuickSearchPresenter(searchRepository.get(), configuration.get(),
        pdpModel.get(), plpUseCase.get(), analyticsTracker.get(), plpRepository.get());
    // Injection runs only after the constructor has returned, so the presenter's constructor does
    // not see these eight values from this factory. The calls always run in this order.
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
