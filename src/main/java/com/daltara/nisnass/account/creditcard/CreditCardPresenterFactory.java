/*
 * Builds a CreditCardPresenter for Dagger. The credit-cards interactor goes into the presenter's
 * constructor, and the remaining eight dependencies are set afterwards through BaseInjector, each
 * in a fixed order. A new presenter is created on every get() call, and each provider is asked
 * once per call. The providers alone decide whether dependencies such as Gson or the API service
 * are shared between presenters.
 */
package com.daltara.nisnass.account.creditcard;

import com.daltara.nisnass.account.creditcard.domain.CreditCardsInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class CreditCardPresenterFactory implements Factory<CreditCardPresenter> {
  /**
   * Supplies the CreditCardsInteractor, which is the single constructor argument of the presenter.
   */
  private final javax.inject.Provider<CreditCardsInteractor> repositoryProvider;

  private final javax.inject.Provider<ResourceProvider> resourcesProvider;

  private final javax.inject.Provider<Navigator> sessionProvider;

  /**
   * Supplies the AnalyticsTracker that get() passes to injectAnalyticsTracker.
   */
  private final javax.inject.Provider<AnalyticsTracker> localStorageProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  /**
   * Supplies the ErrorMessageParser that get() passes to injectErrorMessageParser.
   */
  private final javax.inject.Provider<ErrorMessageParser> connectivityProvider;

  private final javax.inject.Provider<NisnassApiService> apiServiceProvider;

  /**
   * Supplies the OneShotFlag that get() passes to injectOneShotFlag.
   */
  private final javax.inject.Provider<OneShotFlag> trackerProvider;

  /**
   * Supplies the EventBusBase that get() passes to injectEventBus.
   */
  private final javax.inject.Provider<EventBusBase> errorReporterProvider;

  /**
   * Only stores the providers; none is invoked until get(), so building the factory has no side
   * effects.
   */
  public CreditCardPresenterFactory(javax.inject.Provider<CreditCardsInteractor> repositoryProvider,
      javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<Navigator> sessionProvider,
      javax.inject.Provider<AnalyticsTracker> localStorageProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> connectivityProvider,
      javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> trackerProvider,
      javax.inject.Provider<EventBusBase> errorReporterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.sessionProvider = sessionProvider;
    this.localStorageProvider = localStorageProvider;
    this.gsonProvider = gsonProvider;
    this.connectivityProvider = connectivityProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.trackerProvider = trackerProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; its parameter order matches the
   * constructor's.
   */
  public static CreditCardPresenterFactory create(
      javax.inject.Provider<CreditCardsInteractor> repositoryProvider,
      javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<Navigator> sessionProvider,
      javax.inject.Provider<AnalyticsTracker> localStorageProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> connectivityProvider,
      javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> trackerProvider,
      javax.inject.Provider<EventBusBase> errorReporterProvider) {
    return new CreditCardPresenterFactory(repositoryProvider, resourcesProvider, sessionProvider, localStorageProvider, gsonProvider, connectivityProvider, apiServiceProvider, trackerProvider, errorReporterProvider);
  }

  @Override
  public CreditCardPresenter get() {
    // The presenter must exist before member injection can run, so construction with the
    // interactor comes first.
    CreditCardPresenter instance = new CreditCardPresenter(repositoryProvider.get());
    // From here on, each line takes one value from its provider and passes it to the BaseInjector
    // method for that type. Calling get() twice therefore yields two presenters and asks each
    // provider twice.
    BaseInjector.injectResourceProvider(instance, resourcesProvider.get());
    BaseInjector.injectNavigator(instance, sessionProvider.get());
    BaseInjector.injectAnalyticsTracker(instance, localStorageProvider.get());
    BaseInjector.injectGson(instance, gsonProvider.get());
    BaseInjector.injectErrorMessageParser(instance, connectivityProvider.get());
    BaseInjector.injectApiService(instance, apiServiceProvider.get());
    BaseInjector.injectOneShotFlag(instance, trackerProvider.get());
    BaseInjector.injectEventBus(instance, errorReporterProvider.get());
    // The instance is handed out only after all eight injections, so it is complete when a caller
    // first uses it.
    return instance;
  }
}
