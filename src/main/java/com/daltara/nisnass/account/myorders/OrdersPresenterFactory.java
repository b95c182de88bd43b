/*
 * Dagger factory that builds a MyOrdersPresenter from nine providers. The interactor goes into the
 * constructor, and the other eight services are set afterwards through BaseInjector overloads
 * chosen by each value's type. Every get() call asks each provider again, so each presenter gets
 * whatever the providers return at that moment. create is a static shortcut for the constructor
 * and takes the same arguments in the same order.
 */
package com.daltara.nisnass.account.myorders;

import com.daltara.nisnass.account.myorders.factories.MyOrdersInteractor;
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
import javax.inject.Provider;

/**
 * Compile-time factory. Creates a {@link MyOrdersPresenter} and injects its base services.
 */
public final class OrdersPresenterFactory
    implements Factory<MyOrdersPresenter> {
  /**
   * Only this provider feeds the presenter's constructor; every other provider is used after
   * construction.
   */
  private final Provider<MyOrdersInteractor> interactorProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ErrorMessageParser> errorMessageParserProvider;
  private final Provider<NisnassApiService> apiServiceProvider;
  private final Provider<OneShotFlag> oneShotFlagProvider;
  private final Provider<EventBusBase> eventBusProvider;

  public OrdersPresenterFactory(Provider<MyOrdersInteractor> interactorProvider,
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> errorMessageParserProvider,
      Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> oneShotFlagProvider,
      Provider<EventBusBase> eventBusProvider) {
    // Only the providers are stored here; no service is resolved until get() runs.
    this.interactorProvider = interactorProvider;
    this.resourceProvider = resourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.gsonProvider = gsonProvider;
    this.errorMessageParserProvider = errorMessageParserProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.oneShotFlagProvider = oneShotFlagProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static OrdersPresenterFactory create(
      Provider<MyOrdersInteractor> interactorProvider, Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Gson> gsonProvider, Provider<ErrorMessageParser> errorMessageParserProvider,
      Provider<NisnassApiService> apiServiceProvider, Provider<OneShotFlag> oneShotFlagProvider,
      Provider<EventBusBase> eventBusProvider) {
    return new OrdersPresenterFactory(interactorProvider, resourceProvider, navigatorProvider,
        analyticsTrackerProvider, gsonProvider, errorMessageParserProvider, apiServiceProvider,
        oneShotFlagProvider, eventBusProvider);
  }

  @Override
  public MyOrdersPresenter get() {
    // The presenter is constructed before any base service is set, so during its constructor only
    // the interactor is available.
    MyOrdersPresenter instance = new MyOrdersPresenter(interactorProvider.get());
    // Each call resolves to the BaseInjector overload for the provided value's type, so every
    // service needs its own call. Adding a base service means adding a field, a parameter to both
    // the constructor and create, and one more call here.
    BaseInjector.inject(instance, resourceProvider.get());
    BaseInjector.inject(instance, navigatorProvider.get());
    BaseInjector.inject(instance, analyticsTrackerProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, errorMessageParserProvider.get());
    BaseInjector.inject(instance, apiServiceProvider.get());
    BaseInjector.inject(instance, oneShotFlagProvider.get());
    BaseInjector.inject(instance, eventBusProvider.get());
    // Returned only after all eight injections, so callers of get() receive a fully set-up
    // presenter.
    return instance;
  }
}
