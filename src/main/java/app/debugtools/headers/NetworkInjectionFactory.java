package app.debugtools.headers;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.DebugToolsManager;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

public final class NetworkInjectionFactory implements g.b.c<HeadersPresenter> {
  private final k.a.a<DebugToolsManager> serviceProvider;

  private final k.a.a<ResourceProvider> storageProvider;

  private final k.a.a<Navigator> configProvider;

  private final k.a.a<AnalyticsTracker> preferencesProvider;

  private final k.a.a<Gson> gsonProvider;

  private final k.a.a<ErrorMessageParser> requestProvider;

  private final k.a.a<ApiService> networkProvider;

  private final k.a.a<OneShotFlag> dataProvider;

  private final k.a.a<EventBusBase> eventProvider;

  public NetworkInjectionFactory(k.a.a<DebugToolsManager> serviceProvider,
      k.a.a<ResourceProvider> storageProvider, k.a.a<Navigator> configProvider,
      k.a.a<AnalyticsTracker> preferencesProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> requestProvider, k.a.a<ApiService> networkProvider,
      k.a.a<OneShotFlag> dataProvider, k.a.a<EventBusBase> eventProvider) {
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.requestProvider = requestProvider;
    this.networkProvider = networkProvider;
    this.dataProvider = dataProvider;
    this.eventProvider = eventProvider;
  }

  public static NetworkInjectionFactory create(k.a.a<DebugToolsManager> serviceProvider,
      k.a.a<ResourceProvider> storageProvider, k.a.a<Navigator> configProvider,
      k.a.a<AnalyticsTracker> preferencesProvider, k.a.a<Gson> gsonProvider,
      k.a.a<ErrorMessageParser> requestProvider, k.a.a<ApiService> networkProvider,
      k.a.a<OneShotFlag> dataProvider, k.a.a<EventBusBase> eventProvider) {
    return new NetworkInjectionFactory(serviceProvider, storageProvider, configProvider, preferencesProvider, gsonProvider, requestProvider, networkProvider, dataProvider, eventProvider);
  }

  @Override
  public HeadersPresenter get() {
    HeadersPresenter instance = new HeadersPresenter(serviceProvider.get());
    BaseInjector.inject(instance, storageProvider.get());
    BaseInjector.inject(instance, configProvider.get());
    BaseInjector.inject(instance, preferencesProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, requestProvider.get());
    BaseInjector.inject(instance, networkProvider.get());
    BaseInjector.inject(instance, dataProvider.get());
    BaseInjector.inject(instance, eventProvider.get());
    return instance;
  }
}
