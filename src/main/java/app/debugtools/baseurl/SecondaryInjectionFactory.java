/*
 * Produces BaseUrlPresenter objects for the dependency graph. ApplicationSettings and
 * HostUrlHelper are passed to the constructor. The resource provider, navigator, analytics
 * tracker, Gson, error parser, API service, one-shot flag and event bus are then attached one by
 * one through BaseInjector.inject. All ten providers are captured up front but queried only when
 * get() runs, and each call yields a separate presenter.
 */
package app.debugtools.baseurl;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.google.gson.Gson;

public final class SecondaryInjectionFactory implements dagger.internal.Factory<BaseUrlPresenter> {
  /**
   * Supplies ApplicationSettings, the presenter's first constructor argument.
   */
  private final javax.inject.Provider<ApplicationSettings> modelProvider;

  /**
   * Supplies HostUrlHelper, the presenter's second constructor argument.
   */
  private final javax.inject.Provider<HostUrlHelper> repositoryProvider;

  /**
   * This provider and the seven below it serve only the inject calls that follow construction in
   * get().
   */
  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  private final javax.inject.Provider<Navigator> configProvider;

  private final javax.inject.Provider<AnalyticsTracker> preferencesProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<ErrorMessageParser> requestProvider;

  private final javax.inject.Provider<NisnassApiService> networkProvider;

  private final javax.inject.Provider<OneShotFlag> dataProvider;

  private final javax.inject.Provider<EventBusBase> eventProvider;

  public SecondaryInjectionFactory(javax.inject.Provider<ApplicationSettings> modelProvider,
      javax.inject.Provider<HostUrlHelper> repositoryProvider, javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<Navigator> configProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorMessageParser> requestProvider,
      javax.inject.Provider<NisnassApiService> networkProvider, javax.inject.Provider<OneShotFlag> dataProvider,
      javax.inject.Provider<EventBusBase> eventProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.requestProvider = requestProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Static entry point for generated component code; it passes the ten providers straight to the
   * constructor.
   */
  public static SecondaryInjectionFactory create(javax.inject.Provider<ApplicationSettings> modelProvider,
      javax.inject.Provider<HostUrlHelper> repositoryProvider, javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<Navigator> configProvider, javax.inject.Provider<AnalyticsTracker> preferencesProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorMessageParser> requestProvider,
      javax.inject.Provider<NisnassApiService> networkProvider, javax.inject.Provider<OneShotFlag> dataProvider,
      javax.inject.Provider<EventBusBase> eventProvider) {
    return new SecondaryInjectionFactory(modelProvider, repositoryProvider, resourceProvider, configProvider, preferencesProvider, gsonProvider, requestProvider, networkProvider, dataProvider, eventProvider);
  }

  @Override
  public BaseUrlPresenter get() {
    // The two constructor arguments are resolved first, then the instance is built so the inject
    // calls have a target.
    BaseUrlPresenter instance = new BaseUrlPresenter(modelProvider.get(), repositoryProvider.get());
    // Each call hands one dependency to the new presenter. If any provider or inject call throws,
    // get() exits without returning the partly injected presenter.
    BaseInjector.inject(instance, resourceProvider.get());
    BaseInjector.inject(instance, configProvider.get());
    BaseInjector.inject(instance, preferencesProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, requestProvider.get());
    BaseInjector.inject(instance, networkProvider.get());
    BaseInjector.inject(instance, dataProvider.get());
    BaseInjector.inject(instance, eventProvider.get());
    // Returned only once all eight injections have finished.
    return instance;
  }
}
