/*
 * Builds a ConfirmationPresenter from thirteen providers. get passes five values to the
 * constructor: the order details interactor, the RegisterAndLinkOrderInteractor, CDN URL storage,
 * the WhatsApp chat manager and the user manager. It then sets the other eight through
 * BaseInjector setters. No provider is asked for a value until get runs, and each get asks all of
 * them again. Whether instances are shared therefore depends on the providers' scopes. create is a
 * static wrapper around the constructor.
 */
package com.daltara.nisnass.checkout.confirmation;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.google.gson.Gson;

import app.account.whatsapp.WhatsAppChatManager;
import app.di.network.OrderDetailsInteractor;
import app.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmationPresenterFactory implements Factory<ConfirmationPresenter> {
  private final Provider<OrderDetailsInteractor> orderDetailsInteractorProvider;

  /**
   * Provides a RegisterAndLinkOrderInteractor, the same type ConfirmationRepositoryFactory
   * creates, even though the field name says repository.
   */
  private final Provider<RegisterAndLinkOrderInteractor> confirmationRepositoryProvider;

  private final Provider<CdnUrlStorage> cdnUrlStorageProvider;

  private final Provider<WhatsAppChatManager> whatsAppChatManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * This is the core.helper AnalyticsTracker, a different type from the app.analytics
   * AnalyticsTracker injected into the fragment.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageParser> errorMessageParserProvider;

  private final Provider<NisnassApiService> nisnassApiServiceProvider;

  private final Provider<OneShotFlag> oneShotFlagProvider;

  private final Provider<EventBusBase> eventBusProvider;

  /**
   * Only stores the providers; no dependency is created here.
   */
  public ConfirmationPresenterFactory(
      final Provider<OrderDetailsInteractor> orderDetailsInteractorProvider,
      final Provider<RegisterAndLinkOrderInteractor> confirmationRepositoryProvider,
      final Provider<CdnUrlStorage> cdnUrlStorageProvider,
      final Provider<WhatsAppChatManager> whatsAppChatManagerProvider,
      final Provider<UserManager> userManagerProvider,
      final Provider<ResourceProvider> resourceProviderProvider,
      final Provider<Navigator> navigatorProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider, final Provider<Gson> gsonProvider,
      final Provider<ErrorMessageParser> errorMessageParserProvider,
      final Provider<NisnassApiService> nisnassApiServiceProvider,
      final Provider<OneShotFlag> oneShotFlagProvider, final Provider<EventBusBase> eventBusProvider) {
    this.orderDetailsInteractorProvider = orderDetailsInteractorProvider;
    this.confirmationRepositoryProvider = confirmationRepositoryProvider;
    this.cdnUrlStorageProvider = cdnUrlStorageProvider;
    this.whatsAppChatManagerProvider = whatsAppChatManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.gsonProvider = gsonProvider;
    this.errorMessageParserProvider = errorMessageParserProvider;
    this.nisnassApiServiceProvider = nisnassApiServiceProvider;
    this.oneShotFlagProvider = oneShotFlagProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * The constructor arguments must stay in the ConfirmationPresenter constructor's order. The base
   * fields are set after construction, so the constructor cannot rely on any of them.
   */
  @Override
  public ConfirmationPresenter get() {
    ConfirmationPresenter instance = new ConfirmationPresenter(orderDetailsInteractorProvider.get(), confirmationRepositoryProvider.get(), cdnUrlStorageProvider.get(), whatsAppChatManagerProvider.get(), userManagerProvider.get());
    BaseInjector.setResourceProvider(instance, resourceProviderProvider.get());
    BaseInjector.setNavigator(instance, navigatorProvider.get());
    BaseInjector.setAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseInjector.setGson(instance, gsonProvider.get());
    BaseInjector.setErrorMessageParser(instance, errorMessageParserProvider.get());
    BaseInjector.setApiService(instance, nisnassApiServiceProvider.get());
    BaseInjector.setOneShotFlag(instance, oneShotFlagProvider.get());
    BaseInjector.setEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor.
   */
  public static ConfirmationPresenterFactory create(
      final Provider<OrderDetailsInteractor> orderDetailsInteractorProvider,
      final Provider<RegisterAndLinkOrderInteractor> confirmationRepositoryProvider,
      final Provider<CdnUrlStorage> cdnUrlStorageProvider,
      final Provider<WhatsAppChatManager> whatsAppChatManagerProvider,
      final Provider<UserManager> userManagerProvider,
      final Provider<ResourceProvider> resourceProviderProvider,
      final Provider<Navigator> navigatorProvider,
      final Provider<AnalyticsTracker> analyticsTrackerProvider, final Provider<Gson> gsonProvider,
      final Provider<ErrorMessageParser> errorMessageParserProvider,
      final Provider<NisnassApiService> nisnassApiServiceProvider,
      final Provider<OneShotFlag> oneShotFlagProvider, final Provider<EventBusBase> eventBusProvider) {
    return new ConfirmationPresenterFactory(orderDetailsInteractorProvider, confirmationRepositoryProvider, cdnUrlStorageProvider, whatsAppChatManagerProvider, userManagerProvider, resourceProviderProvider, navigatorProvider, analyticsTrackerProvider, gsonProvider, errorMessageParserProvider, nisnassApiServiceProvider, oneShotFlagProvider, eventBusProvider);
  }
}
