package com.daltara.nisnass.account.orderdetails.returnorder;

import com.daltara.nisnass.account.orderdetails.returnorder.factory.OrderReturnInteractor;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.ApiService;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.google.gson.Gson;

import k.a.a;

public final class ReturnOrderMembersInjectorFactory implements g.b.c<ReturnOrderPresenter> {
    private final a<OrderReturnInteractor> presenter;
    private final a<ResourceProvider> dataSource;
    private final a<Navigator> sessionManager;
    private final a<AnalyticsTracker> analytics;
    private final a<Gson> gson;
    private final a<ErrorMessageParser> apiService;
    private final a<ApiService> requestFactory;
    private final a<OneShotFlag> settings;
    private final a<EventBusBase> resourceProvider;

    public ReturnOrderMembersInjectorFactory(a<OrderReturnInteractor> presenter, a<ResourceProvider> dataSource, a<Navigator> sessionManager, a<AnalyticsTracker> analytics, a<Gson> gson, a<ErrorMessageParser> apiService, a<ApiService> requestFactory, a<OneShotFlag> settings, a<EventBusBase> resourceProvider) {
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

    public static ReturnOrderMembersInjectorFactory create(a<OrderReturnInteractor> presenter, a<ResourceProvider> dataSource, a<Navigator> sessionManager, a<AnalyticsTracker> analytics, a<Gson> gson, a<ErrorMessageParser> apiService, a<ApiService> requestFactory, a<OneShotFlag> settings, a<EventBusBase> resourceProvider) {
        return new ReturnOrderMembersInjectorFactory(presenter, dataSource, sessionManager, analytics, gson, apiService, requestFactory, settings, resourceProvider);
    }

    @Override
    public ReturnOrderPresenter get() {
        ReturnOrderPresenter returnOrderPresenter = new ReturnOrderPresenter(presenter.get());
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
