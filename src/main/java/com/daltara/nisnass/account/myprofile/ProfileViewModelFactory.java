/*
 * Builds ProfilePresenter instances for Dagger through the Factory contract. The constructor
 * stores nine providers, and each get() call asks every provider for a value. It passes the
 * repository to the presenter's constructor and hands each remaining value to an overload of
 * BaseInjector.inject. The field names do not follow the types they supply, so check any wiring
 * against the declared Provider type, not the field name.
 */
package com.daltara.nisnass.account.myprofile;

import com.daltara.nisnass.account.myprofile.data.ProfileRepository;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<ProfilePresenter> {

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ResourceProvider> sourceProvider;

  private final Provider<Navigator> preferencesProvider;

  private final Provider<AnalyticsTracker> cacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ErrorMessageParser> apiProvider;

  private final Provider<NisnassApiService> requestProvider;

  private final Provider<OneShotFlag> eventBusProvider;

  private final Provider<EventBusBase> schedulerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get() runs.
   */
  public ProfileViewModelFactory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ResourceProvider> sourceProvider,
      Provider<Navigator> preferencesProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> apiProvider,
      Provider<NisnassApiService> requestProvider,
      Provider<OneShotFlag> eventBusProvider,
      Provider<EventBusBase> schedulerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sourceProvider = sourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.requestProvider = requestProvider;
    this.eventBusProvider = eventBusProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static entry point that only forwards its nine providers, in the same order, to the
   * constructor; adding a dependency means changing both signatures and this call.
   */
  public static ProfileViewModelFactory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ResourceProvider> sourceProvider,
      Provider<Navigator> preferencesProvider, Provider<AnalyticsTracker> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<ErrorMessageParser> apiProvider,
      Provider<NisnassApiService> requestProvider,
      Provider<OneShotFlag> eventBusProvider,
      Provider<EventBusBase> schedulerProvider) {
    return new ProfileViewModelFactory(
        profileRepositoryProvider, sourceProvider, preferencesProvider, cacheProvider, gsonProvider, apiProvider,
        requestProvider, eventBusProvider, schedulerProvider);
  }

  /**
   * Returns a new presenter on each call; whether the injected values are shared between
   * presenters depends on how each Provider was bound, not on this method.
   */
  @Override public ProfilePresenter get() {
    ProfilePresenter instance = new ProfilePresenter(profileRepositoryProvider.get());
    // The constructor has already run at this point, so it could use only the repository; the
    // other eight values arrive afterwards, one inject call per type, in the order listed.
    BaseInjector.inject(instance, sourceProvider.get());
    BaseInjector.inject(instance, preferencesProvider.get());
    BaseInjector.inject(instance, cacheProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, apiProvider.get());
    BaseInjector.inject(instance, requestProvider.get());
    BaseInjector.inject(instance, eventBusProvider.get());
    BaseInjector.inject(instance, schedulerProvider.get());
    return instance;
  }
}
