/*
 * Produces ContentContainerPresenter instances for Dagger. The presenter is built with its
 * no-argument constructor. Then the eight stored providers are each resolved and handed to
 * BaseInjector.inject in a fixed order. create only wraps the constructor, and get builds a new
 * presenter on every call.
 */
package com.daltara.nisnass.remotecontent;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteContentFactory implements Factory<ContentContainerPresenter> {
  private final Provider<ResourceProvider> cartManager;

  private final Provider<Navigator> sessionManager;

  private final Provider<AnalyticsTracker> localStorage;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> networkClient;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> preferences;

  private final Provider<EventBusBase> userManager;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get.
   */
  public RemoteContentFactory(Provider<ResourceProvider> cartManager, Provider<Navigator> sessionManager,
      Provider<AnalyticsTracker> localStorage, Provider<Gson> gson, Provider<ErrorMessageParser> networkClient,
      Provider<NisnassApiService> apiService, Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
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
   * Static counterpart of the constructor with the same parameter order. All eight parameter types
   * differ, so a misordered call does not compile.
   */
  public static RemoteContentFactory create(Provider<ResourceProvider> cartManager,
      Provider<Navigator> sessionManager, Provider<AnalyticsTracker> localStorage, Provider<Gson> gson,
      Provider<ErrorMessageParser> networkClient, Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> preferences, Provider<EventBusBase> userManager) {
    return new RemoteContentFactory(cartManager, sessionManager, localStorage, gson,
        networkClient, apiService, preferences, userManager);
  }

  @Override
  public ContentContainerPresenter get() {
    // Built empty first, since every dependency this factory supplies arrives through
    // BaseInjector.inject rather than the constructor.
    ContentContainerPresenter instance = new ContentContainerPresenter();
    // Each provider is resolved at the moment of its inject call. If one throws, the chain stops
    // and the partly injected presenter is never returned.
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
