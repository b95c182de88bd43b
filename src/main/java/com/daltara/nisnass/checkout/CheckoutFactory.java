/*
 * Builds CheckoutPresenter instances for Dagger from nine providers held as final fields. Each get
 * call asks each provider for a value once. The WeldeVexManager value goes into the presenter
 * constructor, and the other eight values are passed to BaseInjector static methods. Member
 * injection therefore happens after construction, in a fixed order, and get hands back the
 * presenter only once all eight calls have run.
 */
package com.daltara.nisnass.checkout;

import app.dy.WeldeVexManager;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutFactory implements Factory<CheckoutPresenter> {
  /**
   * Holds the only value used at construction time; the field names do not match the provided
   * types, so the type parameters tell what each provider supplies.
   */
  private final Provider<WeldeVexManager> resourceProvider;

  private final Provider<ResourceProvider> cartRepositoryProvider;

  private final Provider<Navigator> sessionProvider;

  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageParser> networkClientProvider;

  private final Provider<NisnassApiService> apiServiceProvider;

  private final Provider<OneShotFlag> analyticsProvider;

  private final Provider<EventBusBase> configProvider;

  public CheckoutFactory(
      Provider<WeldeVexManager> resourceProvider,
      Provider<ResourceProvider> cartRepositoryProvider,
      Provider<Navigator> sessionProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> networkClientProvider,
      Provider<NisnassApiService> apiServiceProvider,
      Provider<OneShotFlag> analyticsProvider,
      Provider<EventBusBase> configProvider) {
    this.resourceProvider = resourceProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.networkClientProvider = networkClientProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }
  /**
   * Static entry point that passes its nine providers unchanged to the constructor in the same
   * order, without checking them.
   */
  public static CheckoutFactory create(
      Provider<WeldeVexManager> resourceProvider,
      Provider<ResourceProvider> cartRepositoryProvider,
      Provider<Navigator> sessionProvider,
      Provider<AnalyticsTracker> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> networkClientProvider,
      Provider<NisnassApiService> apiServiceProvider,
      Provider<OneShotFlag> analyticsProvider,
      Provider<EventBusBase> configProvider) {
    return new CheckoutFactory(
        resourceProvider,
        cartRepositoryProvider,
        sessionProvider,
        preferencesProvider,
        gsonProvider,
        networkClientProvider,
        apiServiceProvider,
        analyticsProvider,
        configProvider);
  }

  @Override
  public CheckoutPresenter get() {
    CheckoutPresenter presenter = new CheckoutPresenter(resourceProvider.get());
    // These calls run after the constructor returns, so the presenter constructor cannot use any
    // of the eight injected values.
    BaseInjector.injectResourceProvider(presenter, cartRepositoryProvider.get());
    BaseInjector.injectNavigator(presenter, sessionProvider.get());
    BaseInjector.injectAnalyticsTracker(presenter, preferencesProvider.get());
    BaseInjector.injectGson(presenter, gsonProvider.get());
    BaseInjector.injectErrorMessageParser(presenter, networkClientProvider.get());
    BaseInjector.injectApiService(presenter, apiServiceProvider.get());
    BaseInjector.injectOneShotFlag(presenter, analyticsProvider.get());
    BaseInjector.injectEventBus(presenter, configProvider.get());
    // By this point all nine provider values have been handed to the presenter.
    return presenter;
  }
}
