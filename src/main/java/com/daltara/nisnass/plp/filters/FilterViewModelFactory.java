/*
 * Builds a FilterPresenter for Dagger by mixing constructor and member injection. The
 * FacetInteractor is the only value passed to the FilterPresenter constructor. The other eight
 * dependencies are the same types PlpPresenter receives, and they go in afterwards through
 * BaseInjector.inject. The constructor and create only store the nine providers, and each get()
 * returns a new presenter.
 */
package com.daltara.nisnass.plp.filters;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.plp.interactor.FacetInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterViewModelFactory implements Factory<FilterPresenter> {
  /**
   * The only provider whose value reaches the presenter's constructor; the values from all the
   * other providers are applied after construction.
   */
  private final Provider<FacetInteractor> filterState;

  /**
   * From here on, each field is known by its Provider type parameter: ResourceProvider, Navigator,
   * AnalyticsTracker, Gson, ErrorMessageParser, NisnassApiService, OneShotFlag, EventBusBase.
   */
  private final Provider<ResourceProvider> trackingManager;

  private final Provider<Navigator> brandFilter;

  private final Provider<AnalyticsTracker> categoryFilter;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> apiClient;

  private final Provider<NisnassApiService> networkService;

  private final Provider<OneShotFlag> dataStore;

  private final Provider<EventBusBase> colorFilter;

  public FilterViewModelFactory(
      Provider<FacetInteractor> filterState, Provider<ResourceProvider> trackingManager, Provider<Navigator> brandFilter, Provider<AnalyticsTracker> categoryFilter, Provider<Gson> gson, Provider<ErrorMessageParser> apiClient, Provider<NisnassApiService> networkService, Provider<OneShotFlag> dataStore, Provider<EventBusBase> colorFilter) {

    this.filterState = filterState;

    this.trackingManager = trackingManager;


    this.brandFilter = brandFilter;


    this.categoryFilter = categoryFilter;


    this.gson = gson;


    this.apiClient = apiClient;


    this.networkService = networkService;


    this.dataStore = dataStore;


    this.colorFilter = colorFilter;
  }

  public static FilterViewModelFactory create(
      Provider<FacetInteractor> filterState,Provider<ResourceProvider> trackingManager,Provider<Navigator> brandFilter,Provider<AnalyticsTracker> categoryFilter,Provider<Gson> gson,Provider<ErrorMessageParser> apiClient, Provider<NisnassApiService> networkService,Provider<OneShotFlag> dataStore,Provider<EventBusBase> colorFilter)  {

    return new FilterViewModelFactory(
        filterState, trackingManager, brandFilter, categoryFilter, gson, apiClient, networkService, dataStore, colorFilter);
  }

  @Override
  public FilterPresenter get() {

    // The FacetInteractor is resolved before the other eight providers. Their values follow in
    // field order, from ResourceProvider through EventBusBase, each handed to BaseInjector.inject
    // with this instance.
    FilterPresenter instance = new FilterPresenter(filterState.get());
    BaseInjector.inject(instance, trackingManager.get());
    BaseInjector.inject(instance, brandFilter.get());
    BaseInjector.inject(instance, categoryFilter.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiClient.get());
    BaseInjector.inject(instance, networkService.get());
    BaseInjector.inject(instance, dataStore.get());
    BaseInjector.inject(instance, colorFilter.get());
    // There is no caching, so the same factory used by two consumers gives each its own
    // FilterPresenter.
    return instance;
  }
}
