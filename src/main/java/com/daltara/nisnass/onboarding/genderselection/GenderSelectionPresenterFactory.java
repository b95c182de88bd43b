/*
 * Dagger factory for GenderSelectionPresenter. Each get call builds a new presenter from two
 * constructor arguments, the gender selection interactor and the application settings. It then
 * sets the eight shared base dependencies through BaseInjector, in the same order as the
 * onboarding presenter factory. Each provider is asked once per presenter, so whether instances
 * are shared depends on each provider's scope.
 */
package com.daltara.nisnass.onboarding.genderselection;

import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenderSelectionPresenterFactory implements Factory<GenderSelectionPresenter> {
  /**
   * Only this provider and the next feed the constructor; the rest go to BaseInjector after
   * construction.
   */
  private final Provider<GenderSelectionInteractor> interactorProvider;

  private final Provider<ApplicationSettings> repositoryProvider;

  /**
   * Supplies the ResourceProvider. As with the other fields, the Provider type decides which
   * injector it feeds, not the field name.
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
   * Callers must keep this order: the interactor and settings come first, then the eight base
   * providers in the order get injects them.
   */
  public GenderSelectionPresenterFactory(Provider<GenderSelectionInteractor> interactorProvider,
                                         Provider<ApplicationSettings> repositoryProvider,
                                         Provider<ResourceProvider> navigatorProvider,
                                         Provider<Navigator> settingsProvider, Provider<AnalyticsTracker> analyticsProvider,
                                         Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider,
                                         Provider<NisnassApiService> responseHandlerProvider,
                                         Provider<OneShotFlag> appConfigProvider, Provider<EventBusBase> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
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
  public GenderSelectionPresenter get() {
    // The constructor dependencies are resolved first, so if the interactor or settings provider
    // fails, creation stops before BaseInjector runs.
    GenderSelectionPresenter instance = new GenderSelectionPresenter(interactorProvider.get(), repositoryProvider.get());
    // Base dependencies are set one by one after construction, so code running inside the
    // presenter's constructor cannot rely on them yet.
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
   * Shorthand for the constructor, taking the same ten providers in the same order.
   */
  public static GenderSelectionPresenterFactory create(
      Provider<GenderSelectionInteractor> interactorProvider,
      Provider<ApplicationSettings> repositoryProvider,
      Provider<ResourceProvider> navigatorProvider,
      Provider<Navigator> settingsProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider,
      Provider<NisnassApiService> responseHandlerProvider,
      Provider<OneShotFlag> appConfigProvider, Provider<EventBusBase> sessionProvider) {
    return new GenderSelectionPresenterFactory(interactorProvider, repositoryProvider, navigatorProvider, settingsProvider, analyticsProvider, gsonProvider, apiClientProvider, responseHandlerProvider, appConfigProvider, sessionProvider);
  }
}
