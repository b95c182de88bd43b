/*
 * Dagger factory that assembles a DeliveryInformationPresenter in two phases. First it constructs
 * the presenter from three sub-presenters (step, delivery, delivery methods), the application
 * settings, the cart interactor and the app-level analytics tracker. Then it passes eight more
 * dependencies one at a time to BaseInjector.inject: resources, navigation, the core analytics
 * tracker, Gson, error parsing, the API service, a one-shot flag and the event bus. Every
 * dependency is held as a Provider and resolved only when get is called.
 */
package com.daltara.nisnass.checkout.delivery;

import com.daltara.nisnass.checkout.delivery.presenters.DeliveryMethodsPresenter;
import com.daltara.nisnass.checkout.delivery.presenters.DeliveryPresenter;
import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryPresenterFactory implements Factory<DeliveryInformationPresenter> {
  private final Provider<DeliveryStepPresenter> deliveryStepPresenter;

  private final Provider<DeliveryPresenter> deliveryPresenter;

  private final Provider<DeliveryMethodsPresenter> deliveryMethodsPresenter;

  private final Provider<ApplicationSettings> applicationSettings;

  private final Provider<CartInteractor> cartInteractor;

  /**
   * Two different AnalyticsTracker types are in play. This one, from app.analytics, goes to the
   * presenter's constructor, while the core.helper one below is handed to BaseInjector.
   */
  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  /**
   * The API service reaches the presenter only through BaseInjector, not through its constructor.
   */
  private final Provider<NisnassApiService> nisnassApiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBus;

  /**
   * Stores the fourteen providers without resolving any of them, so no dependency is created until
   * get runs.
   */
  public DeliveryPresenterFactory(Provider<DeliveryStepPresenter> deliveryStepPresenter,
      Provider<DeliveryPresenter> deliveryPresenter,
      Provider<DeliveryMethodsPresenter> deliveryMethodsPresenter,
      Provider<ApplicationSettings> applicationSettings, Provider<CartInteractor> cartInteractor,
      Provider<AnalyticsTracker> analyticsTracker, Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker,
      Provider<Gson> gson, Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> nisnassApiService, Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    this.deliveryStepPresenter = deliveryStepPresenter;
    this.deliveryPresenter = deliveryPresenter;
    this.deliveryMethodsPresenter = deliveryMethodsPresenter;
    this.applicationSettings = applicationSettings;
    this.cartInteractor = cartInteractor;
    this.analyticsTracker = analyticsTracker;
    this.resourceProvider = resourceProvider;
    this.navigator = navigator;
    this.coreAnalyticsTracker = coreAnalyticsTracker;
    this.gson = gson;
    this.errorMessageParser = errorMessageParser;
    this.nisnassApiService = nisnassApiService;
    this.oneShotFlag = oneShotFlag;
    this.eventBus = eventBus;
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen providers in the same order.
   */
  public static DeliveryPresenterFactory create(Provider<DeliveryStepPresenter> deliveryStepPresenter,
      Provider<DeliveryPresenter> deliveryPresenter,
      Provider<DeliveryMethodsPresenter> deliveryMethodsPresenter,
      Provider<ApplicationSettings> applicationSettings, Provider<CartInteractor> cartInteractor,
      Provider<AnalyticsTracker> analyticsTracker, Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker,
      Provider<Gson> gson, Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> nisnassApiService, Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    return new DeliveryPresenterFactory(deliveryStepPresenter, deliveryPresenter,
        deliveryMethodsPresenter, applicationSettings, cartInteractor, analyticsTracker,
        resourceProvider, navigator, coreAnalyticsTracker, gson, errorMessageParser,
        nisnassApiService, oneShotFlag, eventBus);
  }

  @Override
  public DeliveryInformationPresenter get() {
    // Constructor arguments come first, so the presenter exists before any injected dependency is
    // supplied.
    DeliveryInformationPresenter instance =
        new DeliveryInformationPresenter(deliveryStepPresenter.get(), deliveryPresenter.get(),
            deliveryMethodsPresenter.get(), applicationSettings.get(), cartInteractor.get(),
            analyticsTracker.get());
    // Each dependency is passed to BaseInjector.inject separately after construction. All eight
    // calls finish before the instance is returned, so a caller of get never receives a presenter
    // that has skipped them.
    BaseInjector.inject(instance, resourceProvider.get());
    BaseInjector.inject(instance, navigator.get());
    BaseInjector.inject(instance, coreAnalyticsTracker.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, errorMessageParser.get());
    BaseInjector.inject(instance, nisnassApiService.get());
    BaseInjector.inject(instance, oneShotFlag.get());
    BaseInjector.inject(instance, eventBus.get());
    // A new instance is built on every call, and this factory keeps no reference to it.
    return instance;
  }
}
