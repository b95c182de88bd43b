/*
 * Builds SplashActivityPresenter instances for Dagger. The constructor only stores eight
 * providers. Each get() creates a presenter with its no-argument constructor, then takes one value
 * from every provider and passes it to BaseInjector.inject in a fixed order. The factory keeps no
 * state beyond the providers, so each get() returns a separate presenter. create is a static
 * shortcut for the constructor.
 */
package com.daltara.nisnass.splash;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashFactory implements Factory<SplashActivityPresenter> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBus;

  /**
   * The providers are stored and not called, so no dependency is resolved until get() runs.
   */
  public SplashFactory(
      Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    this.resourceProvider = resourceProvider;
    this.navigator = navigator;
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.errorMessageParser = errorMessageParser;
    this.apiService = apiService;
    this.oneShotFlag = oneShotFlag;
    this.eventBus = eventBus;
  }

  /**
   * Passes the eight providers straight to the constructor in the same order; it adds no caching
   * or checks.
   */
  public static SplashFactory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    return new SplashFactory(
        resourceProvider,
        navigator,
        analyticsTracker,
        gson,
        errorMessageParser,
        apiService,
        oneShotFlag,
        eventBus);
  }

  @Override
  public SplashActivityPresenter get() {
    // The presenter is built empty first, so anything its constructor does cannot rely on the
    // values injected below.
    SplashActivityPresenter instance = new SplashActivityPresenter();
    // The compiler picks each inject overload from the static type of its argument. If any
    // provider throws during these calls, get() fails and the partly injected presenter is never
    // returned.
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, resourceProvider.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, navigator.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, analyticsTracker.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, gson.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, errorMessageParser.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, apiService.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, oneShotFlag.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, eventBus.get());
    return instance;
  }
}
