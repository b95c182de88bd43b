/*
 * Dagger factory that assembles an AddressInputPresenter in two phases. The constructor receives
 * the delivery information mapper, a locale helper, a phone prefix presenter, the application
 * settings and the app-level analytics tracker. Then eight shared dependencies (resources,
 * navigation, core analytics, Gson, error parsing, API service, one-shot flag, event bus) are each
 * passed to BaseInjector.inject. All thirteen dependencies are held as Providers and resolved only
 * inside get.
 */
package com.daltara.nisnass.checkout.delivery.addressinput;

import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressInputPresenterFactory implements Factory<AddressInputPresenter> {
  private final Provider<DeliveryInformationMapper> deliveryInformationMapper;

  /**
   * The locale helper is resolved on each get and given to the presenter's constructor.
   */
  private final Provider<LocaleHelper> localeHelper;

  /**
   * The phone prefix presenter is resolved from its provider on every get and passed into the
   * address presenter's constructor.
   */
  private final Provider<PhonePrefixPresenter> phonePrefixPresenter;

  private final Provider<ApplicationSettings> applicationSettings;

  /**
   * This is the app.analytics tracker used by the constructor; the separate core.helper tracker
   * further down is handed to BaseInjector instead.
   */
  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  private final Provider<NisnassApiService> nisnassApiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBus;

  /**
   * Only stores the thirteen providers; nothing is resolved until get, so building the factory
   * creates no dependency.
   */
  public AddressInputPresenterFactory(Provider<DeliveryInformationMapper> deliveryInformationMapper,
      Provider<LocaleHelper> localeHelper, Provider<PhonePrefixPresenter> phonePrefixPresenter,
      Provider<ApplicationSettings> applicationSettings, Provider<AnalyticsTracker> analyticsTracker,
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigator,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker, Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser, Provider<NisnassApiService> nisnassApiService,
      Provider<OneShotFlag> oneShotFlag, Provider<EventBusBase> eventBus) {
    this.deliveryInformationMapper = deliveryInformationMapper;
    this.localeHelper = localeHelper;
    this.phonePrefixPresenter = phonePrefixPresenter;
    this.applicationSettings = applicationSettings;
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
   * Static counterpart of the constructor, taking the same thirteen providers in the same order.
   */
  public static AddressInputPresenterFactory create(
      Provider<DeliveryInformationMapper> deliveryInformationMapper,
      Provider<LocaleHelper> localeHelper, Provider<PhonePrefixPresenter> phonePrefixPresenter,
      Provider<ApplicationSettings> applicationSettings, Provider<AnalyticsTracker> analyticsTracker,
      Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigator,
      Provider<com.daltara.nisnass.core.helper.AnalyticsTracker> coreAnalyticsTracker,
      Provider<Gson> gson, Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> nisnassApiService, Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    return new AddressInputPresenterFactory(deliveryInformationMapper, localeHelper,
        phonePrefixPresenter, applicationSettings, analyticsTracker, resourceProvider, navigator,
        coreAnalyticsTracker, gson, errorMessageParser, nisnassApiService, oneShotFlag, eventBus);
  }

  @Override
  public AddressInputPresenter get() {
    // Five dependencies go through the constructor, and each provider is resolved exactly once per
    // get call.
    AddressInputPresenter instance = new AddressInputPresenter(deliveryInformationMapper.get(),
        localeHelper.get(), phonePrefixPresenter.get(), applicationSettings.get(),
        analyticsTracker.get());
    // The remaining eight dependencies are passed to BaseInjector.inject one by one after
    // construction, and all of these calls complete before the instance is returned.
    BaseInjector.inject(instance, resourceProvider.get());
    BaseInjector.inject(instance, navigator.get());
    BaseInjector.inject(instance, coreAnalyticsTracker.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, errorMessageParser.get());
    BaseInjector.inject(instance, nisnassApiService.get());
    BaseInjector.inject(instance, oneShotFlag.get());
    BaseInjector.inject(instance, eventBus.get());
    // Returns a newly constructed presenter each time, and the factory keeps no reference to it.
    return instance;
  }
}
