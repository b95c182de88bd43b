/*
 * Produces DebugToolsPresenter objects for the dependency graph. A DebugToolsManager is passed to
 * the constructor, and eight more dependencies follow through separate BaseInjector.inject calls
 * on the finished object. The nine providers are stored at construction and queried only inside
 * get(), so nothing is resolved until a presenter is requested. Each get() call builds a new
 * presenter.
 */
package app.debugtools;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.DebugToolsManager;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

public final class CoreInjectionFactory implements dagger.internal.Factory<DebugToolsPresenter> {
  /**
   * Supplies the DebugToolsManager, the presenter's only constructor argument.
   */
  private final javax.inject.Provider<DebugToolsManager> networkServiceProvider;

  /**
   * This provider and the seven below it are used only by the post-construction inject calls in
   * get().
   */
  private final javax.inject.Provider<ResourceProvider> storageProvider;

  private final javax.inject.Provider<Navigator> configProvider;

  private final javax.inject.Provider<AnalyticsTracker> preferencesProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<ErrorMessageParser> requestProvider;

  private final javax.inject.Provider<NisnassApiService> networkProvider;

  private final javax.inject.Provider<OneShotFlag> dataProvider;

  private final javax.inject.Provider<EventBusBase> eventProvider;

  public CoreInjectionFactory(javax.inject.Provider<DebugToolsManager> networkServiceProvider,
      javax.inject.Provider<ResourceProvider> storageProvider, javax.inject.Provider<Navigator> configProvider,
      javax.inject.Provider<AnalyticsTracker> preferencesProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> requestProvider, javax.inject.Provider<NisnassApiService> networkProvider,
      javax.inject.Provider<OneShotFlag> dataProvider, javax.inject.Provider<EventBusBase> eventProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.requestProvider = requestProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Static entry point for generated component code; it forwards the nine providers to the
   * constructor without checks or caching.
   */
  public static CoreInjectionFactory create(javax.inject.Provider<DebugToolsManager> networkServiceProvider,
      javax.inject.Provider<ResourceProvider> storageProvider, javax.inject.Provider<Navigator> configProvider,
      javax.inject.Provider<AnalyticsTracker> preferencesProvider, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ErrorMessageParser> requestProvider, javax.inject.Provider<NisnassApiService> networkProvider,
      javax.inject.Provider<OneShotFlag> dataProvider, javax.inject.Provider<EventBusBase> eventProvider) {
    return new CoreInjectionFactory(networkServiceProvider, storageProvider, configProvider, preferencesProvider, gsonProvider, requestProvider, networkProvider, dataProvider, eventProvider);
  }

  @Override
  public DebugToolsPresenter get() {
    // Construction comes first so the following inject calls have an instance to fill.
    DebugToolsPresenter instance = new DebugToolsPresenter(networkServiceProvider.get());
    // One dependency per call; a failure in any provider or inject call propagates out of get()
    // and the partly set-up presenter is dropped.
    BaseInjector.inject(instance, storageProvider.get());
    BaseInjector.inject(instance, configProvider.get());
    BaseInjector.inject(instance, preferencesProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, requestProvider.get());
    BaseInjector.inject(instance, networkProvider.get());
    BaseInjector.inject(instance, dataProvider.get());
    BaseInjector.inject(instance, eventProvider.get());
    // Returned only after every injection has run.
    return instance;
  }
}
