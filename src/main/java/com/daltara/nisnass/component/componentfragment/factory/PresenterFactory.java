package com.daltara.nisnass.component.componentfragment.factory;

import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import g.b.c;
import k.a.a;

final public class PresenterFactory implements c<ComponentUiMapper> {
  private final a<ApplicationSettings> settingsStorageProvider;

  private final a<UrlBuilder> urlBuilderProvider;

  private final a<PdpModelMapper> pdpModelProvider;

  private final a<BadgeUiModelMapper> badgeProvider;

  public PresenterFactory(
      a<ApplicationSettings> settingsStorageProvider,
      a<UrlBuilder> urlBuilderProvider,
      a<PdpModelMapper> pdpModelProvider,
      a<BadgeUiModelMapper> badgeProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.pdpModelProvider = pdpModelProvider;
    this.badgeProvider = badgeProvider;
  }

  public static PresenterFactory create(
      a<ApplicationSettings> settingsStorageProvider,
      a<UrlBuilder> urlBuilderProvider,
      a<PdpModelMapper> pdpModelProvider,
      a<BadgeUiModelMapper> badgeProvider) {
    return new PresenterFactory(settingsStorageProvider, urlBuilderProvider, pdpModelProvider, badgeProvider);
  }

  @Override
  public ComponentUiMapper get() {
    return new ComponentUiMapper(settingsStorageProvider.get(), urlBuilderProvider.get(), pdpModelProvider.get(), badgeProvider.get());
  }
}
