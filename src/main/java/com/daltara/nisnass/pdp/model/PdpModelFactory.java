/*
 * Dagger factory that builds a new PdpModelMapper on each get() from four providers. It stores the
 * providers, not their values, so each get() asks every provider again, and each provider's own
 * scope decides whether that yields a new object. create and the constructor take the same four
 * providers in the same order.
 */
package com.daltara.nisnass.pdp.model;

import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PdpModelFactory implements Factory<PdpModelMapper> {
  private final Provider<BadgeUiModelMapper> badgeProvider;

  private final Provider<CdnUrlStorage> helperProvider;

  private final Provider<UrlBuilder> pdpHelperProvider;

  private final Provider<ApplicationSettings> cartHelperProvider;

  public PdpModelFactory(Provider<BadgeUiModelMapper> badgeProvider,
      Provider<CdnUrlStorage> helperProvider,
      Provider<UrlBuilder> pdpHelperProvider,
      Provider<ApplicationSettings> cartHelperProvider) {
    this.badgeProvider = badgeProvider;
    this.helperProvider = helperProvider;
    this.pdpHelperProvider = pdpHelperProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  public static PdpModelFactory create(Provider<BadgeUiModelMapper> badgeProvider,
      Provider<CdnUrlStorage> helperProvider, Provider<UrlBuilder> pdpHelperProvider,
      Provider<ApplicationSettings> cartHelperProvider) {
    return new PdpModelFactory( badgeProvider, helperProvider, pdpHelperProvider, cartHelperProvider);
  }

  @Override
  public PdpModelMapper get() {
    // The arguments are positional in the PdpModelMapper constructor's order: badge mapper,
    // CdnUrlStorage, UrlBuilder, ApplicationSettings. Go by each Provider's type here, since the
    // field names do not tell them apart.
    return new PdpModelMapper( badgeProvider.get(), helperProvider.get(), pdpHelperProvider.get(), cartHelperProvider.get());
  }
}
