/*
 * Builds SortingPresenter instances under Dagger's Factory contract. get() creates the presenter
 * through its no-argument constructor, then passes one dependency from each stored provider to
 * BaseInjector.inject, in the same order as the constructor parameters. Every call makes a new
 * presenter and asks each provider again.
 */
package com.daltara.nisnass.plp.sorting;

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

public final class SortingPresenterFactory implements Factory<SortingPresenter> {
  /**
   * Supplies the ResourceProvider, injected first.
   */
  private final Provider<ResourceProvider> settingsProvider;

  /**
   * Supplies the Navigator, injected second.
   */
  private final Provider<Navigator> brandsProvider;

  /**
   * Supplies the AnalyticsTracker, injected third.
   */
  private final Provider<AnalyticsTracker> categoriesProvider;

  /**
   * Supplies the Gson instance, injected fourth.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the ErrorMessageParser, injected fifth.
   */
  private final Provider<ErrorMessageParser> networkProvider;

  /**
   * Supplies the NisnassApiService, injected sixth.
   */
  private final Provider<NisnassApiService> sortApiProvider;

  /**
   * Supplies the OneShotFlag, injected seventh.
   */
  private final Provider<OneShotFlag> analyticsProvider;

  /**
   * Supplies the EventBusBase, injected last.
   */
  private final Provider<EventBusBase> repositoryProvider;

  public SortingPresenterFactory(Provider<ResourceProvider> settingsProvider,
      Provider<Navigator> brandsProvider,
      Provider<AnalyticsTracker> categoriesProvider, Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> networkProvider, Provider<NisnassApiService> sortApiProvider,
      Provider<OneShotFlag> analyticsProvider, Provider<EventBusBase> repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.brandsProvider = brandsProvider;
    this.categoriesProvider = categoriesProvider;
    this.gsonProvider = gsonProvider;
    this.networkProvider = networkProvider;
    this.sortApiProvider = sortApiProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SortingPresenterFactory create(
      Provider<ResourceProvider> settingsProvider,
      Provider<Navigator> brandsProvider,
      Provider<AnalyticsTracker> categoriesProvider, Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> networkProvider, Provider<NisnassApiService> sortApiProvider,
      Provider<OneShotFlag> analyticsProvider, Provider<EventBusBase> repositoryProvider) {
    return new SortingPresenterFactory(settingsProvider, brandsProvider, categoriesProvider, gsonProvider, networkProvider, sortApiProvider, analyticsProvider, repositoryProvider);
  }

  @Override
  public SortingPresenter get() {
    // The presenter is returned only after all eight inject calls have run on this same instance.
    SortingPresenter instance = new SortingPresenter();
    BaseInjector.inject(instance, settingsProvider.get());
    BaseInjector.inject(instance, brandsProvider.get());
    BaseInjector.inject(instance, categoriesProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, networkProvider.get());
    BaseInjector.inject(instance, sortApiProvider.get());
    BaseInjector.inject(instance, analyticsProvider.get());
    BaseInjector.inject(instance, repositoryProvider.get());
    return instance;
  }
}
