/*
 * Builds a GenderSelectionPresenter in two stages. Its constructor receives the
 * GenderSelectionInteractor and ApplicationSettings values, and eight further values from the
 * remaining providers are then passed one by one to BaseInjector.inject. The ten providers are
 * captured once by the constructor or create and read fresh on every get(), which always returns a
 * newly constructed presenter. Only the first two providers shape construction; the other eight
 * reach the presenter afterwards.
 */
package app.di.onboarding.gender;

import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Creates {@link GenderSelectionPresenter} instances and injects their base dependencies. */
public final class GenderSelectionFactory implements Factory<GenderSelectionPresenter> {
  /**
   * Read first in get() and passed as the presenter's first constructor argument.
   */
  private final Provider<GenderSelectionInteractor> genderSelector;

  /**
   * Read second and passed as the second constructor argument.
   */
  private final Provider<ApplicationSettings> profileData;

  /**
   * First of the eight providers whose values go through BaseInjector.inject rather than the
   * constructor; the next seven keep the order of the inject calls.
   */
  private final Provider<ResourceProvider> coreConfig;

  private final Provider<Navigator> eventBus;

  private final Provider<AnalyticsTracker> storage;

  private final Provider<Gson> gson;

  private final Provider<ErrorMessageParser> apiService;

  private final Provider<NisnassApiService> requestHandler;

  private final Provider<OneShotFlag> appState;

  private final Provider<EventBusBase> analytics;

  /**
   * Parameter order must match create and the field assignments; swapping two providers of
   * different types will not compile, but the order of the inject calls in get() is set there, not
   * here.
   */
  public GenderSelectionFactory(Provider<GenderSelectionInteractor> genderSelector,
      Provider<ApplicationSettings> profileData, Provider<ResourceProvider> coreConfig,
      Provider<Navigator> eventBus, Provider<AnalyticsTracker> storage, Provider<Gson> gson,
      Provider<ErrorMessageParser> apiService, Provider<NisnassApiService> requestHandler,
      Provider<OneShotFlag> appState, Provider<EventBusBase> analytics) {
    this.genderSelector = genderSelector;
    this.profileData = profileData;
    this.coreConfig = coreConfig;
    this.eventBus = eventBus;
    this.storage = storage;
    this.gson = gson;
    this.apiService = apiService;
    this.requestHandler = requestHandler;
    this.appState = appState;
    this.analytics = analytics;
  }

  @Override
  public GenderSelectionPresenter get() {
    // Left-to-right evaluation reads the interactor provider before the settings provider, and
    // both are read before any inject call.
    GenderSelectionPresenter instance = new GenderSelectionPresenter(genderSelector.get(), profileData.get());
    // One inject call per base dependency, each reading its provider once; a provider that throws
    // leaves the partly set-up presenter unreturned.
    BaseInjector.inject(instance, coreConfig.get());
    BaseInjector.inject(instance, eventBus.get());
    BaseInjector.inject(instance, storage.get());
    BaseInjector.inject(instance, gson.get());
    BaseInjector.inject(instance, apiService.get());
    BaseInjector.inject(instance, requestHandler.get());
    BaseInjector.inject(instance, appState.get());
    BaseInjector.inject(instance, analytics.get());
    return instance;
  }

  public static GenderSelectionFactory create(Provider<GenderSelectionInteractor> genderSelector,
      Provider<ApplicationSettings> profileData, Provider<ResourceProvider> coreConfig,
      Provider<Navigator> eventBus, Provider<AnalyticsTracker> storage, Provider<Gson> gson,
      Provider<ErrorMessageParser> apiService, Provider<NisnassApiService> requestHandler,
      Provider<OneShotFlag> appState, Provider<EventBusBase> analytics) {
    // Static entry point that only forwards all ten providers, in the same order, to the
    // constructor.
    return new GenderSelectionFactory(genderSelector, profileData, coreConfig, eventBus, storage, gson, apiService, requestHandler, appState, analytics);
  }
}
