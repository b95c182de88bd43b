package com.daltara.nisnass.account.ambersignin.otp;

import amber.signin.AmberSignInInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import g.b.c;

public final class AmberOtpPresenterFactory implements c<AmberOtpPresenter> {
  private final k.a.a<AmberSignInInteractor> amberProvider;

  private final k.a.a<ResourceProvider> resourcesProvider;

  private final k.a.a<Navigator> sessionProvider;

  private final k.a.a<AnalyticsTracker> localStorageProvider;

  private final k.a.a<Gson> gsonProvider;

  private final k.a.a<ErrorMessageParser> connectivityProvider;

  private final k.a.a<ApiService> apiServiceProvider;

  private final k.a.a<OneShotFlag> trackerProvider;

  private final k.a.a<EventBusBase> errorReporterProvider;

  public AmberOtpPresenterFactory(k.a.a<AmberSignInInteractor> amberProvider,
      k.a.a<ResourceProvider> resourcesProvider, k.a.a<Navigator> sessionProvider,
      k.a.a<AnalyticsTracker> localStorageProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> connectivityProvider,
      k.a.a<ApiService> apiServiceProvider, k.a.a<OneShotFlag> trackerProvider,
      k.a.a<EventBusBase> errorReporterProvider) {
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

  public static AmberOtpPresenterFactory create(k.a.a<AmberSignInInteractor> amberProvider,
      k.a.a<ResourceProvider> resourcesProvider, k.a.a<Navigator> sessionProvider,
      k.a.a<AnalyticsTracker> localStorageProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> connectivityProvider,
      k.a.a<ApiService> apiServiceProvider, k.a.a<OneShotFlag> trackerProvider,
      k.a.a<EventBusBase> errorReporterProvider) {
    return new AmberOtpPresenterFactory(amberProvider, resourcesProvider, sessionProvider, localStorageProvider, gsonProvider, connectivityProvider, apiServiceProvider, trackerProvider, errorReporterProvider);
  }

  @Override
  public AmberOtpPresenter get() {
    AmberOtpPresenter instance = new AmberOtpPresenter(amberProvider.get());
    BaseInjector.injectResourceProvider(instance, resourcesProvider.get());
    BaseInjector.injectNavigator(instance, sessionProvider.get());
    BaseInjector.injectAnalyticsTracker(instance, localStorageProvider.get());
    BaseInjector.injectGson(instance, gsonProvider.get());
    BaseInjector.injectErrorMessageParser(instance, connectivityProvider.get());
    BaseInjector.injectApiService(instance, apiServiceProvider.get());
    BaseInjector.injectOneShotFlag(instance, trackerProvider.get());
    BaseInjector.injectEventBus(instance, errorReporterProvider.get());
    return instance;
  }
}
