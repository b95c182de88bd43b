/*
 * Builds a PlpPresenter for Dagger by member injection rather than by constructor arguments. The
 * constructor and create only keep eight providers. get() makes a presenter with its no-argument
 * constructor, then pulls one value from each provider and hands it to BaseInjector.inject
 * together with that presenter. Every get() call returns a separate presenter, while each injected
 * value is whatever its provider returns at that moment.
 */
package com.daltara.nisnass.plp;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlpDataFactory implements Factory<PlpPresenter> {
  /**
   * Each field here is identified by its Provider type parameter rather than its name; this one
   * supplies the ResourceProvider.
   */
  private final Provider<ResourceProvider> trackingManager;

  private final Provider<Navigator> cartManager;

  private final Provider<AnalyticsTracker> sessionStore;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> apiClient;

  private final Provider<NisnassApiService> networkService;

  private final Provider<OneShotFlag> dataStore;

  private final Provider<EventBusBase> preferences;

  public PlpDataFactory(Provider<ResourceProvider> trackingManager, Provider<Navigator> cartManager, Provider<AnalyticsTracker> sessionStore, Provider<Gson> gson, Provider<ErrorMessageParser> apiClient, Provider<NisnassApiService> networkService, Provider<OneShotFlag> dataStore, Provider<EventBusBase> preferences) {
    this.trackingManager = trackingManager;
    this.cartManager = cartManager;
    this.sessionStore = sessionStore;
    this.gson = gson;
    this.apiClient = apiClient;
    this.networkService = networkService;
    this.dataStore = dataStore;
    this.preferences = preferences;
  }

  public static PlpDataFactory create(Provider<ResourceProvider> trackingManager, Provider<Navigator> cartManager, Provider<AnalyticsTracker> sessionStore, Provider<Gson> gson, Provider<ErrorMessageParser> apiClient, Provider<NisnassApiService> networkService, Provider<OneShotFlag> dataStore, Provider<EventBusBase> preferences)  {

    return new PlpDataFactory(trackingManager, cartManager, sessionStore, gson, apiClient, networkService, dataStore, preferences);
  }

  @Override
  public PlpPresenter get() {

    // The presenter has to exist before any inject call, since each call receives this instance.
    // The eight calls run in the order the fields are declared, ResourceProvider first and
    // EventBusBase last.
    PlpPresenter instance = new PlpPresenter();
    BaseInjector.inject(instance, trackingManager.get());
    BaseInjector.inject(instance, cartManager.get());
    BaseInjector.inject(instance, sessionStore.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiClient.get());
    BaseInjector.inject(instance, networkService.get());
    BaseInjector.inject(instance, dataStore.get());
    BaseInjector.inject(instance, preferences.get());
    // Returned only after all eight inject calls, so no caller gets the presenter before every
    // value has been passed in.
    return instance;
  }
}
