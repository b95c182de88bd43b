/*
 * Creates a new ColorAndSizePresenter on each get() call and fills eight dependencies into it
 * through BaseInjector after construction. The presenter has only a no-argument constructor, so
 * this is how it gets them. The providers are stored once and resolved only inside get(), so each
 * presenter receives whatever the providers return at that moment.
 */
package com.daltara.nisnass.colorandsize;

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

/** Dagger factory for {@link ColorAndSizePresenter}. */
public final class ColorAndSizeFactory implements Factory<ColorAndSizePresenter> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<Navigator> navigator;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> errorMessageParser;

  private final Provider<NisnassApiService> apiService;

  private final Provider<OneShotFlag> oneShotFlag;

  private final Provider<EventBusBase> eventBus;

  public ColorAndSizeFactory(
          Provider<ResourceProvider> resourceProvider,
          Provider<Navigator> navigator,
          Provider<AnalyticsTracker> analyticsTracker,
          Provider<Gson> gson,
          Provider<ErrorMessageParser> errorMessageParser,
          Provider<NisnassApiService> apiService,
          Provider<OneShotFlag>oneShotFlag,
          Provider<EventBusBase> eventBus) {
    this.resourceProvider = resourceProvider;

    this.navigator = navigator;
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.errorMessageParser = errorMessageParser;
    this.apiService = apiService;
    this.oneShotFlag = oneShotFlag;
    this.eventBus=eventBus;

  }

  /**
   * Static wrapper over the constructor that takes the same arguments in the same order.
   */
  public static ColorAndSizeFactory create(
          Provider<ResourceProvider> resourceProvider,
          Provider<Navigator> navigator,
          Provider<AnalyticsTracker> analyticsTracker,
          Provider<Gson> gson,
          Provider<ErrorMessageParser> errorMessageParser,
          Provider<NisnassApiService> apiService,
          Provider<OneShotFlag>oneShotFlag,
          Provider<EventBusBase> eventBus) {
    return new ColorAndSizeFactory(
            resourceProvider, navigator, analyticsTracker, gson, errorMessageParser,apiService,oneShotFlag,eventBus);
  }

  @Override
  public ColorAndSizePresenter get() {
    // The presenter gets these dependencies only from the inject calls below, not from its
    // constructor, so it should not be handed out before they have all run.
    ColorAndSizePresenter page = new ColorAndSizePresenter();
    // Each provider is queried here rather than in the constructor, so every provider's get() runs
    // once per presenter built.
    BaseInjector.injectResourceProvider(page, resourceProvider.get());
    BaseInjector.injectNavigator(page, navigator.get());
    BaseInjector.injectAnalyticsTracker(page, analyticsTracker.get());
    BaseInjector.injectGson(page, gson.get());
    BaseInjector.injectErrorMessageParser(page, errorMessageParser.get());
    BaseInjector.injectApiService(page, apiService.get());
    BaseInjector.injectOneShotFlag(page, oneShotFlag.get());
    BaseInjector.injectEventBus(page, eventBus.get());


    // Returned only after all eight dependencies are set.
    return page;
  }
}
