/*
 * Builds a fully wired AmberOtpPresenter for Dagger from nine providers. get() first constructs
 * the presenter with the sign-in interactor, then hands each of the other eight values to its
 * BaseInjector method before returning the instance. Every get() call creates a new presenter and
 * asks every provider for a value once. Whether those values are shared between presenters depends
 * only on the providers.
 */
package com.daltara.nisnass.account.ambersignin.otp;

import amber.signin.AmberSignInInteractor;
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

public final class AmberOtpPresenterFactory implements Factory<AmberOtpPresenter> {
  /**
   * This is the only dependency passed to the presenter's constructor; the other eight are set
   * after construction.
   */
  private final javax.inject.Provider<AmberSignInInteractor> amberProvider;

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
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  public AmberOtpPresenterFactory(javax.inject.Provider<AmberSignInInteractor> amberProvider,
      javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<Navigator> sessionProvider,
      javax.inject.Provider<AnalyticsTracker> localStorageProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> connectivityProvider,
      javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> trackerProvider,
      javax.inject.Provider<EventBusBase> errorReporterProvider) {
    this.amberProvider = amberProvider;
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
   * Static entry point that is equivalent to the constructor, with the providers given in the same
   * order.
   */
  public static AmberOtpPresenterFactory create(javax.inject.Provider<AmberSignInInteractor> amberProvider,
      javax.inject.Provider<ResourceProvider> resourcesProvider, javax.inject.Provider<Navigator> sessionProvider,
      javax.inject.Provider<AnalyticsTracker> localStorageProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> connectivityProvider,
      javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> trackerProvider,
      javax.inject.Provider<EventBusBase> errorReporterProvider) {
    return new AmberOtpPresenterFactory(amberProvider, resourcesProvider, sessionProvider, localStorageProvider, gsonProvider, connectivityProvider, apiServiceProvider, trackerProvider, errorReporterProvider);
  }

  @Override
  public AmberOtpPresenter get() {
    // Constructor injection comes first, because the member-injection calls below need an existing
    // instance to write into.
    AmberOtpPresenter instance = new AmberOtpPresenter(amberProvider.get());
    // Each line pulls one value from a provider and hands it to the matching BaseInjector method.
    // For example, with a provider that builds a new ResourceProvider on each call, two presenters
    // receive two different ResourceProvider objects.
    BaseInjector.injectResourceProvider(instance, resourcesProvider.get());
    BaseInjector.injectNavigator(instance, sessionProvider.get());
    BaseInjector.injectAnalyticsTracker(instance, localStorageProvider.get());
    BaseInjector.injectGson(instance, gsonProvider.get());
    BaseInjector.injectErrorMessageParser(instance, connectivityProvider.get());
    BaseInjector.injectApiService(instance, apiServiceProvider.get());
    BaseInjector.injectOneShotFlag(instance, trackerProvider.get());
    BaseInjector.injectEventBus(instance, errorReporterProvider.get());
    // The presenter is returned only after all eight injections have run, so callers never see a
    // partly wired instance.
    return instance;
  }
}
