package com.daltara.nisnass.brands.factory;

import com.daltara.nisnass.brands.presenter.BrandsPresenter;
import com.daltara.nisnass.core.network.NisnassApiService;

import g.b.c;

public final class BrandsPresenterFactory implements c<BrandsInteractor> {
  private final k.a.a<NisnassApiService> networkServiceProvider;

  private final k.a.a<BrandsPresenter> presenterProvider;

  public BrandsPresenterFactory(k.a.a<NisnassApiService> networkServiceProvider, k.a.a<BrandsPresenter> presenterProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BrandsInteractor get() {
    return new BrandsInteractor(networkServiceProvider.get(), presenterProvider.get());
  }

  public static BrandsPresenterFactory create(k.a.a<NisnassApiService> networkServiceProvider, k.a.a<BrandsPresenter> presenterProvider) {
    return new BrandsPresenterFactory(networkServiceProvider, presenterProvider);
  }
}
