package com.daltara.nisnass.quicksearch.ui;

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
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.quicksearch.factory.QuickSearchInteractor;
import com.google.gson.Gson;

import g.b.c;

import k.a.a;

public final class QuickSearchPresenterFactory implements c<QuickSearchPresenter> {
  private final a<QuickSearchInteractor> searchRepository;

  private final a<UrlBuilder> configuration;

  private final a<PdpModelMapper> pdpModel;

  private final a<PdpModelFactory> plpUseCase;

  private final a<HelperInteractor> analyticsTracker;

  private final a<PlpFeatureFlags> plpRepository;

  private final a<ResourceProvider> cartManager;

  private final a<Navigator> sessionManager;

  private final a<AnalyticsTracker> localStorage;

  private final a<Gson> gson;

  private final a<ErrorMessageParser> networkClient;

  private final a<ApiService> apiService;

  private final a<OneShotFlag> preferences;

  private final a<EventBusBase> userManager;

  public QuickSearchPresenterFactory(a<QuickSearchInteractor> searchRepository,
      a<UrlBuilder> configuration, a<PdpModelMapper> pdpModel, a<PdpModelFactory> plpUseCase,
      a<HelperInteractor> analyticsTracker, a<PlpFeatureFlags> plpRepository,
      a<ResourceProvider> cartManager, a<Navigator> sessionManager,
      a<AnalyticsTracker> localStorage, a<Gson> gson, a<ErrorMessageParser> networkClient,
      a<ApiService> apiService, a<OneShotFlag> preferences, a<EventBusBase> userManager) {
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

  public static QuickSearchPresenterFactory create(a<QuickSearchInteractor> searchRepository,
      a<UrlBuilder> configuration, a<PdpModelMapper> pdpModel, a<PdpModelFactory> plpUseCase,
      a<HelperInteractor> analyticsTracker, a<PlpFeatureFlags> plpRepository,
      a<ResourceProvider> cartManager, a<Navigator> sessionManager,
      a<AnalyticsTracker> localStorage, a<Gson> gson, a<ErrorMessageParser> networkClient,
      a<ApiService> apiService, a<OneShotFlag> preferences, a<EventBusBase> userManager) {
    return new QuickSearchPresenterFactory(searchRepository, configuration, pdpModel, plpUseCase,
        analyticsTracker, plpRepository, cartManager, sessionManager, localStorage, gson,
        networkClient, apiService, preferences, userManager);
  }

  @Override
  public QuickSearchPresenter get() {
    QuickSearchPresenter instance = new QuickSearchPresenter(searchRepository.get(), configuration.get(),
        pdpModel.get(), plpUseCase.get(), analyticsTracker.get(), plpRepository.get());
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
