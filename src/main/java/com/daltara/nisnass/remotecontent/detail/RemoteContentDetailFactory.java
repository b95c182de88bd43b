package com.daltara.nisnass.remotecontent.detail;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.google.gson.Gson;

import g.b.c;

import k.a.a;

public final class RemoteContentDetailFactory implements c<RemoteContentPresenter> {
  private final a<CdnUrlStorage> productRepository;

  private final a<ResourceProvider> cartManager;

  private final a<Navigator> sessionManager;

  private final a<AnalyticsTracker> localStorage;

  private final a<Gson> gson;

  private final a<ErrorMessageParser> networkClient;

  private final a<ApiService> apiService;

  private final a<OneShotFlag> preferences;

  private final a<EventBusBase> userManager;

  public RemoteContentDetailFactory(a<CdnUrlStorage> productRepository,
      a<ResourceProvider> cartManager, a<Navigator> sessionManager, a<AnalyticsTracker> localStorage,
      a<Gson> gson, a<ErrorMessageParser> networkClient, a<ApiService> apiService,
      a<OneShotFlag> preferences, a<EventBusBase> userManager) {
    this.productRepository = productRepository;
    this.cartManager = cartManager;
    this.sessionManager = sessionManager;
    this.localStorage = localStorage;
    this.gson = gson;
    this.networkClient = networkClient;
    this.apiService = apiService;
    this.preferences = preferences;
    this.userManager = userManager;
  }

  public static RemoteContentDetailFactory create(a<CdnUrlStorage> productRepository,
      a<ResourceProvider> cartManager, a<Navigator> sessionManager, a<AnalyticsTracker> localStorage,
      a<Gson> gson, a<ErrorMessageParser> networkClient, a<ApiService> apiService,
      a<OneShotFlag> preferences, a<EventBusBase> userManager) {
    return new RemoteContentDetailFactory(productRepository, cartManager, sessionManager,
        localStorage, gson, networkClient, apiService, preferences, userManager);
  }

  @Override
  public RemoteContentPresenter get() {
    RemoteContentPresenter instance = new RemoteContentPresenter(productRepository.get());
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
