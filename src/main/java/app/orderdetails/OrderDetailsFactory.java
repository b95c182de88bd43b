/*
 * Builds OrderDetailsPresenter instances. Three dependencies, the OrderDetailsInteractor,
 * AnalyticsLogger and PdpModelFactory, go to the constructor, and eight more are applied
 * afterwards through BaseInjector.inject. All eleven providers are captured when the factory is
 * made and read only inside get(), once each per presenter. The eight injected types, and their
 * order, are the same as in the other presenter factories shown here, so a change to that shared
 * set touches each of them.
 */
package app.orderdetails;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.google.gson.Gson;
import app.analytics2.AnalyticsLogger;
import app.di.network.OrderDetailsInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A creation factory for {@link OrderDetailsPresenter}.
 */
public final class OrderDetailsFactory implements Factory<OrderDetailsPresenter> {

    /**
     * The first three providers feed the constructor in this order; the remaining eight are
     * injected afterwards.
     */
    private final Provider<OrderDetailsInteractor> detailsProvider;

    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    private final Provider<PdpModelFactory> pdpModelFactoryProvider;

    /**
     * From here on, the fields hold the dependencies passed to BaseInjector.inject after
     * construction.
     */
    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> errorParserProvider;

    private final Provider<NisnassApiService> apiProvider;

    private final Provider<OneShotFlag> flagProvider;

    private final Provider<EventBusBase> eventBusProvider;


    /**
     * The parameter order must match create(). Only assignment happens here; no provider is
     * called.
     */
    public OrderDetailsFactory(Provider<OrderDetailsInteractor> detailsProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<PdpModelFactory> pdpModelFactoryProvider, Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> errorParserProvider, Provider<NisnassApiService> apiProvider, Provider<OneShotFlag> flagProvider, Provider<EventBusBase> eventBusProvider) {
        this.detailsProvider = detailsProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.pdpModelFactoryProvider = pdpModelFactoryProvider;
        this.resourceProvider = resourceProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.gsonProvider = gsonProvider;
        this.errorParserProvider = errorParserProvider;
        this.apiProvider = apiProvider;
        this.flagProvider = flagProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static shortcut for the constructor that returns a new factory on each call.
     */
    public static OrderDetailsFactory create(Provider<OrderDetailsInteractor> detailsProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<PdpModelFactory> pdpModelFactoryProvider, Provider<ResourceProvider> resourceProvider, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<Gson> gsonProvider, Provider<ErrorMessageParser> errorParserProvider, Provider<NisnassApiService> apiProvider, Provider<OneShotFlag> flagProvider, Provider<EventBusBase> eventBusProvider) {
        return new OrderDetailsFactory(detailsProvider, analyticsLoggerProvider, pdpModelFactoryProvider, resourceProvider, navigatorProvider, analyticsProvider, gsonProvider, errorParserProvider, apiProvider, flagProvider, eventBusProvider);
    }

    /**
     * The constructor runs first so the eight inject calls have an object to act on. If any
     * provider or inject call throws, the partly built presenter is dropped and the exception
     * propagates.
     */
    @Override
    public OrderDetailsPresenter get() {
        // The constructor arguments are the interactor, logger and model factory. Their three
        // types differ, so swapping any two of them would fail to compile.
        OrderDetailsPresenter instance = new OrderDetailsPresenter(detailsProvider.get(), analyticsLoggerProvider.get(), pdpModelFactoryProvider.get());
        BaseInjector.inject(instance, resourceProvider.get());
        BaseInjector.inject(instance, navigatorProvider.get());
        BaseInjector.inject(instance, analyticsProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, errorParserProvider.get());
        BaseInjector.inject(instance, apiProvider.get());
        BaseInjector.inject(instance, flagProvider.get());
        BaseInjector.inject(instance, eventBusProvider.get());
        return instance;
    }
}
