/*
 * Supplies QuickSearchMapper instances for dependency injection by combining a PdpModelMapper and
 * a BadgeUiModelMapper taken from their providers. The providers are kept as given and are
 * resolved only inside get().
 */
package com.daltara.nisnass.quicksearch.mapper;

import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickSearchModelFactory implements Factory<QuickSearchMapper> {
  private final Provider<PdpModelMapper> pdpModelProvider;

  private final Provider<BadgeUiModelMapper> badgeProvider;

  public QuickSearchModelFactory(Provider<PdpModelMapper> pdpModelProvider,
      Provider<BadgeUiModelMapper> badgeProvider) {
    this.pdpModelProvider = pdpModelProvider;
    this.badgeProvider = badgeProvider;
  }

  public static QuickSearchModelFactory create(Provider<PdpModelMapper> pdpModelProvider,
      Provider<BadgeUiModelMapper> badgeProvider) {
    return new QuickSearchModelFactory(pdpModelProvider, badgeProvider);
  }

  @Override
  public QuickSearchMapper get() {
    // No instance is reused: every call asks both providers again and builds a new mapper.
    return new QuickSearchMapper(pdpModelProvider.get(), badgeProvider.get());
  }
}
