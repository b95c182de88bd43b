/*
 * Dagger factory that makes a new BrandsPresenter on each get call, passing it the
 * AlphabeticalList of brand rows that the stored provider returns at that moment. create is a
 * static shortcut for the constructor.
 */
package com.daltara.nisnass.brands.presenter;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;

import dagger.internal.Factory;

public final class BrandsPresenterListFactory implements Factory<BrandsPresenter> {
  private final javax.inject.Provider<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider;

  public BrandsPresenterListFactory(javax.inject.Provider<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider) {
    this.alphabeticalListProvider = alphabeticalListProvider;
  }

  @Override
  public BrandsPresenter get() {
    // The provider is asked on every call, so two presenters share a list only if the provider
    // returns the same instance.
    return new BrandsPresenter(alphabeticalListProvider.get());
  }

  public static BrandsPresenterListFactory create(javax.inject.Provider<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider) {
    return new BrandsPresenterListFactory(alphabeticalListProvider);
  }
}
