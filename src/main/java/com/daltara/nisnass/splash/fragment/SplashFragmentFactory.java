/*
 * Creates SplashPresenter objects for Dagger from fifteen providers. The first seven go to the
 * presenter's constructor: repository, settings, CDN URL storage, toggle flag, WhatsApp chat
 * manager, wishlist manager and flag state. The remaining eight are applied afterwards through
 * BaseInjector.inject, in the same set and order used by SplashFactory and SplashPresenterFactory.
 * The providers are only stored at construction and are called inside get(), so every get() builds
 * a new presenter and asks each provider once.
 */
package com.daltara.nisnass.splash.fragment;

import app.account.whatsapp.WhatsAppChatManager;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.FlagState;
import com.daltara.nisnass.core.state.ToggleFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.splash.fragment.repository.SplashRepository;
import com.daltara.nisnass.wishlist.WishlistManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SplashFragmentFactory implements Factory<SplashPresenter> {
  /**
   * The providers from here through flagState feed SplashPresenter's constructor, in the same
   * order as its parameters in get().
   */
  private final Provider<SplashRepository> splashRepository;

  private final Provider<ApplicationSettings> applicationSettings;

  private final Provider<CdnUrlStorage> cdnUrlStorage;

  private final Provider<ToggleFlag> toggleFlag;

  private final Provider<WhatsAppChatManager> whatsAppChatManager;

  private final Provider<WishlistManager> wishlistManager;

  private final Provider<FlagState> flagState;

  /**
   * The providers from here down are not constructor arguments; get() applies them through
   * BaseInjector.inject after the presenter exists.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBus;

  /**
   * Only stores the providers, so building the factory cannot fail because a dependency is not yet
   * available.
   */
  public SplashFragmentFactory(
      Provider<SplashRepository> splashRepository,
      Provider<ApplicationSettings> applicationSettings,
      Provider<CdnUrlStorage> cdnUrlStorage,
      Provider<ToggleFlag> toggleFlag,
      Provider<WhatsAppChatManager> whatsAppChatManager,
      Provider<WishlistManager> wishlistManager,
      Provider<FlagState> flagState,
      Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    this.splashRepository = splashRepository;
    this.applicationSettings = applicationSettings;
    this.cdnUrlStorage = cdnUrlStorage;
    this.toggleFlag = toggleFlag;
    this.whatsAppChatManager = whatsAppChatManager;
    this.wishlistManager = wishlistManager;
    this.flagState = flagState;
    this.resourceProvider = resourceProvider;
    this.navigator = navigator;
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.errorMessageParser = errorMessageParser;
    this.apiService = apiService;
    this.oneShotFlag = oneShotFlag;
    this.eventBus = eventBus;
  }

  /**
   * Static equivalent of the constructor, forwarding all fifteen providers unchanged and in the
   * same order.
   */
  public static SplashFragmentFactory create(
      Provider<SplashRepository> splashRepository,
      Provider<ApplicationSettings> applicationSettings,
      Provider<CdnUrlStorage> cdnUrlStorage,
      Provider<ToggleFlag> toggleFlag,
      Provider<WhatsAppChatManager> whatsAppChatManager,
      Provider<WishlistManager> wishlistManager,
      Provider<FlagState> flagState,
      Provider<ResourceProvider> resourceProvider,
      Provider<Navigator> navigator,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Gson> gson,
      Provider<ErrorMessageParser> errorMessageParser,
      Provider<NisnassApiService> apiService,
      Provider<OneShotFlag> oneShotFlag,
      Provider<EventBusBase> eventBus) {
    return new SplashFragmentFactory(
        splashRepository,
        applicationSettings,
        cdnUrlStorage,
        toggleFlag,
        whatsAppChatManager,
        wishlistManager,
        flagState,
        resourceProvider,
        navigator,
        analyticsTracker,
        gson,
        errorMessageParser,
        apiService,
        oneShotFlag,
        eventBus);
  }

  @Override
  public SplashPresenter get() {
    // Java evaluates arguments left to right, so splashRepository.get() runs first and
    // flagState.get() last, all before any member injection.
    SplashPresenter instance =
        new SplashPresenter(
            splashRepository.get(),
            applicationSettings.get(),
            cdnUrlStorage.get(),
            toggleFlag.get(),
            whatsAppChatManager.get(),
            wishlistManager.get(),
            flagState.get());
    // These eight values arrive only after the constructor returns, so the constructor cannot use
    // them. Each inject overload is chosen by the static type of its argument, and a provider that
    // throws aborts get().
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, resourceProvider.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, navigator.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, analyticsTracker.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, gson.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, errorMessageParser.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, apiService.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, oneShotFlag.get());
    com.daltara.nisnass.core.base.BaseInjector.inject(instance, eventBus.get());
    return instance;
  }
}
