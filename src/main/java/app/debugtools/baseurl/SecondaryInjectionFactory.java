package app.debugtools.baseurl;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.google.gson.Gson;

public final class SecondaryInjectionFactory implements g.b.c<BaseUrlPresenter> {
  private final k.a.a<ApplicationSettings> modelProvider;

  private final k.a.a<HostUrlHelper> repositoryProvider;

  private final k.a.a<ResourceProvider> resourceProvider;

  private final k.a.a<Navigator> configProvider;

  private final k.a.a<AnalyticsTracker> preferencesProvider;

  private final k.a.a<Gson> gsonProvider;

  private final k.a.a<ErrorMessageParser> requestProvider;

  private final k.a.a<ApiService> networkProvider;

  private final k.a.a<OneShotFlag> dataProvider;

  private final k.a.a<EventBusBase> eventProvider;

  public SecondaryInjectionFactory(k.a.a<ApplicationSettings> modelProvider,
      k.a.a<HostUrlHelper> repositoryProvider, k.a.a<ResourceProvider> resourceProvider,
      k.a.a<Navigator> configProvider, k.a.a<AnalyticsTracker> preferencesProvider,
      k.a.a<Gson> gsonProvider, k.a.a<ErrorMessageParser> requestProvider,
      k.a.a<ApiService> networkProvider, k.a.a<OneShotFlag> dataProvider,
      k.a.a<EventBusBase> eventProvider) {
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

  public static SecondaryInjectionFactory create(k.a.a<ApplicationSettings> modelProvider,
      k.a.a<HostUrlHelper> repositoryProvider, k.a.a<ResourceProvider> resourceProvider,
      k.a.a<Navigator> configProvider, k.a.a<AnalyticsTracker> preferencesProvider,
      k.a.a<Gson> gsonProvider, k.a.a<ErrorMessageParser> requestProvider,
      k.a.a<ApiService> networkProvider, k.a.a<OneShotFlag> dataProvider,
      k.a.a<EventBusBase> eventProvider) {
    return new SecondaryInjectionFactory(modelProvider, repositoryProvider, resourceProvider, configProvider, preferencesProvider, gsonProvider, requestProvider, networkProvider, dataProvider, eventProvider);
  }

  @Override
  public BaseUrlPresenter get() {
    BaseUrlPresenter instance = new BaseUrlPresenter(modelProvider.get(), repositoryProvider.get());
    BaseInjector.inject(instance, resourceProvider.get());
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
