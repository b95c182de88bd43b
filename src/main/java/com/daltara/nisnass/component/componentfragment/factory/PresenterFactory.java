/*
 * Dagger factory that produces ComponentUiMapper instances from four providers: settings, URL
 * builder, PDP model mapper and badge mapper. create() is a static shortcut for the constructor,
 * so callers wire the providers once and then ask for mappers.
 */
package com.daltara.nisnass.component.componentfragment.factory;

import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

final public class PresenterFactory implements Factory<ComponentUiMapper> {
  /**
   * The providers are only read inside get(), never at construction.
   */
  private final Provider<ApplicationSettings> settingsStorageProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<PdpModelMapper> pdpModelProvider;

  private final Provider<BadgeUiModelMapper> badgeProvider;

  public PresenterFactory(
      Provider<ApplicationSettings> settingsStorageProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<PdpModelMapper> pdpModelProvider,
      Provider<BadgeUiModelMapper> badgeProvider) {
    this.settingsStorageProvider = settingsStorageProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.pdpModelProvider = pdpModelProvider;
    this.badgeProvider = badgeProvider;
  }

  public static PresenterFactory create(
      Provider<ApplicationSettings> settingsStorageProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<PdpModelMapper> pdpModelProvider,
      Provider<BadgeUiModelMapper> badgeProvider) {
    return new PresenterFactory(settingsStorageProvider, urlBuilderProvider, pdpModelProvider, badgeProvider);
  }

  @Override
  public ComponentUiMapper get() {
    // A new mapper is built on every call and nothing is cached. The argument order must match the
    // ComponentUiMapper constructor, with settings first and the badge mapper last.
    return new ComponentUiMapper(settingsStorageProvider.get(), urlBuilderProvider.get(), pdpModelProvider.get(), badgeProvider.get());
  }
}
