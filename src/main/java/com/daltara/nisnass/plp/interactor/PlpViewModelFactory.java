/*
 * Dagger factory that builds a PlpRepository from nine injected providers, one per repository
 * dependency. The constructor and newInstance only store the providers. Nothing is resolved until
 * get, which asks each provider for an instance in a fixed order and passes the results
 * positionally to the PlpRepository constructor. Whether two get calls share dependency instances
 * is decided by each provider's own scoping, not by this class.
 */
package com.daltara.nisnass.plp.interactor;

import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.home.mapper.HomeMapper;
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlpViewModelFactory implements Factory<PlpRepository> {
  /**
   * Providers are stored instead of instances, so each dependency is fetched only when get runs.
   */
  private final Provider<NisnassApiService> apiClientProvider;
  private final Provider<UrlBuilder> coreProvider;
  private final Provider<FilterLabelMapper> mapperProvider;
  private final Provider<HomeMapper> homeProvider;
  private final Provider<FacetFilterMapper> stateProvider;
  private final Provider<FilterMapper> dataSourceProvider;
  private final Provider<BadgeUiModelMapper> badgeProvider;
  private final Provider<PdpModelMapper> pdpProvider;
  private final Provider<ComponentUiMapper> componentProvider;

  public PlpViewModelFactory(
      Provider<NisnassApiService> apiClientProvider,
      Provider<UrlBuilder> coreProvider,
      Provider<FilterLabelMapper> mapperProvider,
      Provider<HomeMapper> homeProvider,
      Provider<FacetFilterMapper> stateProvider,
      Provider<FilterMapper> dataSourceProvider,
      Provider<BadgeUiModelMapper> badgeProvider,
      Provider<PdpModelMapper> pdpProvider,
      Provider<ComponentUiMapper> componentProvider) {
    this.apiClientProvider = apiClientProvider;
    this.coreProvider = coreProvider;
    this.mapperProvider = mapperProvider;
    this.homeProvider = homeProvider;
    this.stateProvider = stateProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.badgeProvider = badgeProvider;
    this.pdpProvider = pdpProvider;
    this.componentProvider = componentProvider;
  }

  /**
   * Static creation path that forwards all nine providers, in the same order, to the constructor.
   */
  public static PlpViewModelFactory newInstance(
      Provider<NisnassApiService> apiClientProvider,
      Provider<UrlBuilder> coreProvider,
      Provider<FilterLabelMapper> mapperProvider,
      Provider<HomeMapper> homeProvider,
      Provider<FacetFilterMapper> stateProvider,
      Provider<FilterMapper> dataSourceProvider,
      Provider<BadgeUiModelMapper> badgeProvider,
      Provider<PdpModelMapper> pdpProvider,
      Provider<ComponentUiMapper>    componentProvider) {
    return new PlpViewModelFactory(
        apiClientProvider,
        coreProvider,
        mapperProvider,
        homeProvider,
        stateProvider,
        dataSourceProvider,
        badgeProvider,
        pdpProvider,
        componentProvider);
  }

  @Override
  public PlpRepository get() {
    // Each call makes a new PlpRepository and calls get once on every provider, in the order
    // listed. The order must match the PlpRepository constructor's parameters.
    return new PlpRepository(
        apiClientProvider.get(),
        coreProvider.get(),
        mapperProvider.get(),
        homeProvider.get(),
        stateProvider.get(),
        dataSourceProvider.get(),
        badgeProvider.get(),
        pdpProvider.get(),
        componentProvider.get());
  }
}
