/*
 * Supplies FilterMapper instances under Dagger's Factory contract. get() reads a UrlBuilder, a
 * ResourceProvider and a BrandsPresenter from the stored providers and passes them to the
 * constructor in that order, asking the providers again on every call.
 */
package com.daltara.nisnass.plp.interactor;

import com.daltara.nisnass.brands.presenter.BrandsPresenter;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.helper.ResourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FilterMapperFactory implements Factory<FilterMapper> {
  private final Provider<UrlBuilder> filterApi;

  private final Provider<ResourceProvider> repository;

  /**
   * Named brandAccess, but it supplies the BrandsPresenter that FilterMapper uses for brand
   * models.
   */
  private final Provider<BrandsPresenter> brandAccess;

  public FilterMapperFactory(Provider<UrlBuilder> filterApi,
      Provider<ResourceProvider> repository, Provider<BrandsPresenter> brandAccess) {
    this.filterApi = filterApi;
    this.repository = repository;
    this.brandAccess = brandAccess;
  }

  public static FilterMapperFactory create(Provider<UrlBuilder> filterApi,
      Provider<ResourceProvider> repository, Provider<BrandsPresenter> brandAccess) {
    return new FilterMapperFactory(filterApi, repository, brandAccess);
  }

  @Override
  public FilterMapper get() {
    return new FilterMapper(filterApi.get(), repository.get(), brandAccess.get());
  }
}
