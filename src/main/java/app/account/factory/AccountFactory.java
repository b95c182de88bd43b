/*
 * Builds CallUsPresenter instances in two phases. The CallUsInteractor from entryProvider goes
 * into the constructor, then eight further dependencies are passed to BaseInjector.inject on the
 * new object, one call each. The nine providers are stored at construction and read only inside
 * get(), so each presenter gets values resolved at that moment. The field names differ from the
 * types they hold, so go by type when editing: settingsProvider holds ResourceProvider,
 * sessionProvider Navigator, cacheProvider AnalyticsTracker, apiProvider ErrorMessageParser,
 * requestProvider the API service, analyticsProvider OneShotFlag and configProvider EventBusBase.
 */
package app.account.factory;

import app.account.factory.detail.CallUsInteractor;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link CallUsPresenter}.
 */
public final class AccountFactory implements Factory<CallUsPresenter> {

    /**
     * The only dependency passed through the constructor; every other field is used only for
     * injection after creation.
     */
    private final Provider<CallUsInteractor> entryProvider;

    private final Provider<ResourceProvider> settingsProvider;

    private final Provider<Navigator> sessionProvider;

    private final Provider<AnalyticsTracker> cacheProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> apiProvider;

    private final Provider<NisnassApiService> requestProvider;

    private final Provider<OneShotFlag> analyticsProvider;

    private final Provider<EventBusBase> configProvider;


    /**
     * Stores the nine providers without calling any of them. The parameter order must match
     * create(), which forwards to this constructor.
     */
    public AccountFactory(Provider<CallUsInteractor> entryProvider, Provider<ResourceProvider> settingsProvider, Provider<Navigator> sessionProvider, Provider<AnalyticsTracker> cacheProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> analyticsProvider, Provider<EventBusBase> configProvider) {
        this.entryProvider = entryProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.requestProvider = requestProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static counterpart of the constructor that returns a new factory each time.
     */
    public static AccountFactory create(Provider<CallUsInteractor> entryProvider, Provider<ResourceProvider> settingsProvider, Provider<Navigator> sessionProvider, Provider<AnalyticsTracker> cacheProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiProvider, Provider<NisnassApiService> requestProvider, Provider<OneShotFlag> analyticsProvider, Provider<EventBusBase> configProvider) {
        return new AccountFactory(entryProvider, settingsProvider, sessionProvider, cacheProvider, gsonProvider, apiProvider, requestProvider, analyticsProvider, configProvider);
    }

    /**
     * Constructs the presenter first so that BaseInjector has a target, then makes one inject call
     * per remaining provider. Each provider's get() is called exactly once per presenter. The
     * instance is returned only after all eight inject calls finish, so an exception in any of
     * them means no presenter is returned.
     */
    @Override
    public CallUsPresenter get() {
        CallUsPresenter instance = new CallUsPresenter(entryProvider.get());
        BaseInjector.inject(instance, settingsProvider.get());
        BaseInjector.inject(instance, sessionProvider.get());
        BaseInjector.inject(instance, cacheProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, apiProvider.get());
        BaseInjector.inject(instance, requestProvider.get());
        BaseInjector.inject(instance, analyticsProvider.get());
        BaseInjector.inject(instance, configProvider.get());
        return instance;
    }
}
