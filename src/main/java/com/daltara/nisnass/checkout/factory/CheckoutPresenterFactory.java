package com.daltara.nisnass.checkout.factory;

import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.checkout.amber.ApplyAmberPointsInteractor;
import com.daltara.nisnass.checkout.payment.coupon.ApplyStoreCreditInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.google.gson.Gson;

import g.b.c;
import k.a.a;

public final class CheckoutPresenterFactory implements c<GuestCheckoutPresenter> {
  private final a<SignPayfortInteractor> repositoryProvider;

  private final a<CheckoutViewModel> viewModelProvider;

  private final a<ApplyAmberPointsInteractor> interactorProvider;

  private final a<CheckoutSummary> cartSummaryProvider;

  private final a<f.b.b.c.n.a> analyticsProvider;

  private final a<ApplyStoreCreditInteractor> couponProvider;

  private final a<CdnUrlStorage> sessionProvider;

  private final a<PaypalInteractor> cartProvider;

  private final a<CartInteractor> cartInteractorProvider;

  private final a<ResourceProvider> eventLoggerProvider;

  private final a<Navigator> preferencesProvider;

  private final a<AnalyticsTracker> loggerProvider;

  private final a<Gson> gsonProvider;

  private final a<ErrorMessageParser> apiProvider;

  private final a<NisnassApiService> networkProvider;

  private final a<OneShotFlag> dispatcherProvider;

  private final a<EventBusBase> resourceProvider;

  public CheckoutPresenterFactory(a<SignPayfortInteractor> repositoryProvider,
      a<CheckoutViewModel> viewModelProvider,
      a<ApplyAmberPointsInteractor> interactorProvider,
      a<CheckoutSummary> cartSummaryProvider, a<f.b.b.c.n.a> analyticsProvider,
      a<ApplyStoreCreditInteractor> couponProvider, a<CdnUrlStorage> sessionProvider,
      a<PaypalInteractor> cartProvider, a<CartInteractor> cartInteractorProvider,
      a<ResourceProvider> eventLoggerProvider, a<Navigator> preferencesProvider,
      a<AnalyticsTracker> loggerProvider, a<Gson> gsonProvider, a<ErrorMessageParser> apiProvider,
      a<NisnassApiService> networkProvider, a<OneShotFlag> dispatcherProvider,
      a<EventBusBase> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.interactorProvider = interactorProvider;
    this.cartSummaryProvider = cartSummaryProvider;
    this.analyticsProvider = analyticsProvider;
    this.couponProvider = couponProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.networkProvider = networkProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GuestCheckoutPresenter get() {
    GuestCheckoutPresenter instance =
        new GuestCheckoutPresenter(repositoryProvider.get(), viewModelProvider.get(), interactorProvider.get(), cartSummaryProvider.get(), analyticsProvider.get(), couponProvider.get(), sessionProvider.get(), cartProvider.get(), cartInteractorProvider.get());
    BaseInjector.inject(instance, eventLoggerProvider.get());
    BaseInjector.inject(instance, preferencesProvider.get());
    BaseInjector.inject(instance, loggerProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, apiProvider.get());
    BaseInjector.inject(instance, networkProvider.get());
    BaseInjector.inject(instance, dispatcherProvider.get());
    BaseInjector.inject(instance, resourceProvider.get());
    return instance;
  }

  public static CheckoutPresenterFactory create(a<SignPayfortInteractor> repositoryProvider,
      a<CheckoutViewModel> viewModelProvider,
      a<ApplyAmberPointsInteractor> interactorProvider,
      a<CheckoutSummary> cartSummaryProvider, a<f.b.b.c.n.a> analyticsProvider,
      a<ApplyStoreCreditInteractor> couponProvider, a<CdnUrlStorage> sessionProvider,
      a<PaypalInteractor> cartProvider, a<CartInteractor> cartInteractorProvider,
      a<ResourceProvider> eventLoggerProvider, a<Navigator> preferencesProvider,
      a<AnalyticsTracker> loggerProvider, a<Gson> gsonProvider, a<ErrorMessageParser> apiProvider,
      a<NisnassApiService> networkProvider, a<OneShotFlag> dispatcherProvider,
      a<EventBusBase> resourceProvider) {
    return new CheckoutPresenterFactory(repositoryProvider, viewModelProvider, interactorProvider,
        cartSummaryProvider, analyticsProvider, couponProvider, sessionProvider, cartProvider,
        cartInteractorProvider, eventLoggerProvider, preferencesProvider, loggerProvider,
        gsonProvider, apiProvider, networkProvider, dispatcherProvider, resourceProvider);
  }
}
