/*
 * Dagger factory that builds an OnboardingPresenter with the no-argument constructor, then fills
 * its shared base dependencies through BaseInjector. Each call to get creates a new presenter and
 * asks each of the eight providers for a value, in a fixed order. The static create method is
 * shorthand for the constructor.
 */
package com.daltara.nisnass.onboarding;

import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  /**
   * Each field is matched to a dependency by its Provider type, not by its name. This one supplies
   * the ResourceProvider, settingsProvider supplies the Navigator, and so on in the constructor's
   * parameter order.
   */
  private final Provider<ResourceProvider> navigatorProvider;

  private final Provider<Navigator> settingsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageParser> apiClientProvider;

  private final Provider<NisnassApiService> responseHandlerProvider;

  private final Provider<OneShotFlag> appConfigProvider;

  private final Provider<EventBusBase> sessionProvider;

  /**
   * Only stores the providers; no value is requested until get runs.
   */
  public OnboardingPresenterFactory(Provider<ResourceProvider> navigatorProvider,
                                    Provider<Navigator> settingsProvider, Provider<AnalyticsTracker> analyticsProvider,
                                    Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider,
                                    Provider<NisnassApiService> responseHandlerProvider,
                                    Provider<OneShotFlag> appConfigProvider, Provider<EventBusBase> sessionProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.gsonProvider = gsonProvider;
    this.apiClientProvider = apiClientProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Created empty, because every dependency is set afterwards through BaseInjector rather than
    // passed to a constructor.
    OnboardingPresenter instance = new OnboardingPresenter();
    // get is called on each provider once per presenter, so whether presenters share these objects
    // depends on how each provider is scoped.
    BaseInjector.injectResourceProvider(instance, navigatorProvider.get());
    BaseInjector.injectNavigator(instance, settingsProvider.get());
    BaseInjector.injectAnalyticsTracker(instance, analyticsProvider.get());
    BaseInjector.injectGson(instance, gsonProvider.get());
    BaseInjector.injectErrorMessageParser(instance, apiClientProvider.get());
    BaseInjector.injectApiService(instance, responseHandlerProvider.get());
    BaseInjector.injectOneShotFlag(instance, appConfigProvider.get());
    BaseInjector.injectEventBus(instance, sessionProvider.get());
    return instance;
  }

  /**
   * Same as the constructor, taking the same eight providers in the same order.
   */
  public static OnboardingPresenterFactory create(
      Provider<ResourceProvider> navigatorProvider,
      Provider<Navigator> settingsProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider,
      Provider<NisnassApiService> responseHandlerProvider,
      Provider<OneShotFlag> appConfigProvider, Provider<EventBusBase> sessionProvider) {
    return new OnboardingPresenterFactory(navigatorProvider, settingsProvider, analyticsProvider, gsonProvider, apiClientProvider, responseHandlerProvider, appConfigProvider, sessionProvider);
  }
}
