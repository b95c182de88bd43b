package com.daltara.nisnass.account.creditcard;

import com.daltara.nisnass.account.creditcard.domain.CreditCardsInteractor;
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

public final class CreditCardPresenterFactory implements c<CreditCardPresenter> {
  private final k.a.a<CreditCardsInteractor> repositoryProvider;

  private final k.a.a<ResourceProvider> resourcesProvider;

  private final k.a.a<Navigator> sessionProvider;

  private final k.a.a<AnalyticsTracker> localStorageProvider;

  private final k.a.a<Gson> gsonProvider;

  private final k.a.a<ErrorMessageParser> connectivityProvider;

  private final k.a.a<ApiService> apiServiceProvider;

  private final k.a.a<OneShotFlag> trackerProvider;

  private final k.a.a<EventBusBase> errorReporterProvider;

  public CreditCardPresenterFactory(k.a.a<CreditCardsInteractor> repositoryProvider,
      k.a.a<ResourceProvider> resourcesProvider, k.a.a<Navigator> sessionProvider,
      k.a.a<AnalyticsTracker> localStorageProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> connectivityProvider,
      k.a.a<ApiService> apiServiceProvider, k.a.a<OneShotFlag> trackerProvider,
      k.a.a<EventBusBase> errorReporterProvider) {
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

  public static CreditCardPresenterFactory create(
      k.a.a<CreditCardsInteractor> repositoryProvider,
      k.a.a<ResourceProvider> resourcesProvider, k.a.a<Navigator> sessionProvider,
      k.a.a<AnalyticsTracker> localStorageProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> connectivityProvider,
      k.a.a<ApiService> apiServiceProvider, k.a.a<OneShotFlag> trackerProvider,
      k.a.a<EventBusBase> errorReporterProvider) {
    return new CreditCardPresenterFactory(repositoryProvider, resourcesProvider, sessionProvider, localStorageProvider, gsonProvider, connectivityProvider, apiServiceProvider, trackerProvider, errorReporterProvider);
  }

  @Override
  public CreditCardPresenter get() {
    CreditCardPresenter instance = new CreditCardPresenter(repositoryProvider.get());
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
