package com.daltara.nisnass.brands.presenter;

import com.daltara.nisnass.brands.models.ui.BrandItemUIModel;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;

import g.b.c;

public final class BrandsPresenterListFactory implements c<BrandsPresenter> {
  private final k.a.a<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider;

  public BrandsPresenterListFactory(k.a.a<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider) {
    this.alphabeticalListProvider = alphabeticalListProvider;
  }

  @Override
  public BrandsPresenter get() {
    return new BrandsPresenter(alphabeticalListProvider.get());
  }

  public static BrandsPresenterListFactory create(k.a.a<AlphabeticalList<BrandItemUIModel>> alphabeticalListProvider) {
    return new BrandsPresenterListFactory(alphabeticalListProvider);
  }
}
