/*
 * Builds ReturnOrderPresenter instances for the injection graph. The constructor and create store
 * nine Providers. Each get() call builds a presenter from the OrderReturnInteractor provider, then
 * passes that presenter and one value from each of the other eight providers to
 * BaseInjector.inject, one call per dependency. No state is kept between calls, and every get()
 * returns a new presenter.
 */
package com.daltara.nisnass.account.orderdetails.returnorder;

import com.daltara.nisnass.account.orderdetails.returnorder.factory.OrderReturnInteractor;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class ReturnOrderMembersInjectorFactory implements dagger.internal.Factory<ReturnOrderPresenter> {
    /**
     * presenter supplies the OrderReturnInteractor handed to the presenter's constructor; each of
     * the eight fields below supplies one value that get() injects after construction.
     */
    private final Provider<OrderReturnInteractor> presenter;
    private final Provider<ResourceProvider> dataSource;
    private final Provider<Navigator> sessionManager;
    private final Provider<AnalyticsTracker> analytics;
    private final Provider<Gson> gson;
    private final Provider<ErrorMessageParser> apiService;
    private final Provider<NisnassApiService> requestFactory;
    private final Provider<OneShotFlag> settings;
    private final Provider<EventBusBase> resourceProvider;

    public ReturnOrderMembersInjectorFactory(Provider<OrderReturnInteractor> presenter, Provider<ResourceProvider> dataSource, Provider<Navigator> sessionManager, Provider<AnalyticsTracker> analytics, Provider<Gson> gson, Provider<ErrorMessageParser> apiService, Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> settings, Provider<EventBusBase> resourceProvider) {
        this.presenter = presenter;
        this.dataSource = dataSource;
        this.sessionManager = sessionManager;
        this.analytics = analytics;
        this.gson = gson;
        this.apiService = apiService;
        this.requestFactory = requestFactory;
        this.settings = settings;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Static entry point with the same effect as the constructor; arguments are positional, so
     * their order must match the constructor's parameter list.
     */
    public static ReturnOrderMembersInjectorFactory create(Provider<OrderReturnInteractor> presenter, Provider<ResourceProvider> dataSource, Provider<Navigator> sessionManager, Provider<AnalyticsTracker> analytics, Provider<Gson> gson, Provider<ErrorMessageParser> apiService, Provider<NisnassApiService> requestFactory, Provider<OneShotFlag> settings, Provider<EventBusBase> resourceProvider) {
        return new ReturnOrderMembersInjectorFactory(presenter, dataSource, sessionManager, analytics, gson, apiService, requestFactory, settings, resourceProvider);
    }

    @Override
    public ReturnOrderPresenter get() {
        // The interactor is the only constructor argument, so it is resolved first; the remaining
        // values go into the already built presenter.
        ReturnOrderPresenter returnOrderPresenter = new ReturnOrderPresenter(presenter.get());
        // Each provider's get() runs once per presenter, so whether two presenters share an
        // instance depends on how that provider is scoped.
        BaseInjector.inject(returnOrderPresenter, dataSource.get());
        BaseInjector.inject(returnOrderPresenter, sessionManager.get());
        BaseInjector.inject(returnOrderPresenter, analytics.get());
        BaseInjector.inject(returnOrderPresenter, gson.get());
        BaseInjector.inject(returnOrderPresenter, apiService.get());
        BaseInjector.inject(returnOrderPresenter, requestFactory.get());
        BaseInjector.inject(returnOrderPresenter, settings.get());
        BaseInjector.inject(returnOrderPresenter, resourceProvider.get());
        return returnOrderPresenter;
    }
}
