/*
 * Dagger factory for GuestCheckoutPresenter that takes seventeen providers. The first nine supply
 * constructor arguments. The last eight are handed to BaseInjector.inject overloads after
 * construction. A fresh presenter is built on each get() call, and it is returned only after all
 * eight inject calls have run.
 */
package com.daltara.nisnass.checkout.factory;

import app.account.AccountInteractor;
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

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Factory<GuestCheckoutPresenter> {
  /**
   * The providers from here through cartInteractorProvider feed the presenter constructor. The
   * field names do not follow the provided types, so go by the generic types.
   */
  private final Provider<SignPayfortInteractor> repositoryProvider;

  private final Provider<CashOnDeliveryInteractor> viewModelProvider;

  private final Provider<ApplyAmberPointsInteractor> interactorProvider;

  private final Provider<CheckoutSummary> cartSummaryProvider;

  private final Provider<AccountInteractor> analyticsProvider;

  private final Provider<ApplyStoreCreditInteractor> couponProvider;

  private final Provider<CdnUrlStorage> sessionProvider;

  private final Provider<PaypalInteractor> cartProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  /**
   * From here down, each provider is passed to BaseInjector.inject rather than to the constructor.
   */
  private final Provider<ResourceProvider> eventLoggerProvider;

  private final Provider<Navigator> preferencesProvider;

  private final Provider<AnalyticsTracker> loggerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageParser> apiProvider;

  private final Provider<NisnassApiService> networkProvider;

  private final Provider<OneShotFlag> dispatcherProvider;

  private final Provider<EventBusBase> resourceProvider;

  /**
   * The parameter order here must match create and the field assignments. Every parameter type is
   * distinct, so swapping two arguments would not compile.
   */
  public CheckoutPresenterFactory(Provider<SignPayfortInteractor> repositoryProvider,
      Provider<CashOnDeliveryInteractor> viewModelProvider,
      Provider<ApplyAmberPointsInteractor> interactorProvider,
      Provider<CheckoutSummary> cartSummaryProvider, Provider<AccountInteractor> analyticsProvider,
      Provider<ApplyStoreCreditInteractor> couponProvider, Provider<CdnUrlStorage> sessionProvider,
      Provider<PaypalInteractor> cartProvider, Provider<CartInteractor> cartInteractorProvider,
      Provider<ResourceProvider> eventLoggerProvider, Provider<Navigator> preferencesProvider,
      Provider<AnalyticsTracker> loggerProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
      Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> dispatcherProvider,
      Provider<EventBusBase> resourceProvider) {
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
    // Arguments go in constructor order: SignPayfortInteractor, CashOnDeliveryInteractor,
    // ApplyAmberPointsInteractor, CheckoutSummary, AccountInteractor, ApplyStoreCreditInteractor,
    // CdnUrlStorage, PaypalInteractor, CartInteractor.
    GuestCheckoutPresenter instance =
        new GuestCheckoutPresenter(repositoryProvider.get(), viewModelProvider.get(), interactorProvider.get(), cartSummaryProvider.get(), analyticsProvider.get(), couponProvider.get(), sessionProvider.get(), cartProvider.get(), cartInteractorProvider.get());
    // Each call picks the BaseInjector.inject overload by the argument's declared type. These
    // eight values reach the presenter only after its constructor finishes, so the constructor
    // cannot use them.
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

  /**
   * Static shortcut that forwards all seventeen providers to the constructor unchanged.
   */
  public static CheckoutPresenterFactory create(Provider<SignPayfortInteractor> repositoryProvider,
      Provider<CashOnDeliveryInteractor> viewModelProvider,
      Provider<ApplyAmberPointsInteractor> interactorProvider,
      Provider<CheckoutSummary> cartSummaryProvider, Provider<AccountInteractor> analyticsProvider,
      Provider<ApplyStoreCreditInteractor> couponProvider, Provider<CdnUrlStorage> sessionProvider,
      Provider<PaypalInteractor> cartProvider, Provider<CartInteractor> cartInteractorProvider,
      Provider<ResourceProvider> eventLoggerProvider, Provider<Navigator> preferencesProvider,
      Provider<AnalyticsTracker> loggerProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider,
      Provider<NisnassApiService> networkProvider, Provider<OneShotFlag> dispatcherProvider,
      Provider<EventBusBase> resourceProvider) {
    return new CheckoutPresenterFactory(repositoryProvider, viewModelProvider, interactorProvider,
        cartSummaryProvider, analyticsProvider, couponProvider, sessionProvider, cartProvider,
        cartInteractorProvider, eventLoggerProvider, preferencesProvider, loggerProvider,
        gsonProvider, apiProvider, networkProvider, dispatcherProvider, resourceProvider);
  }
}
