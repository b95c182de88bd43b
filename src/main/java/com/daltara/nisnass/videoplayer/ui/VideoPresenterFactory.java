/*
 * Builds a VideoPresenter for Dagger from eight providers: ResourceProvider, Navigator,
 * AnalyticsTracker, Gson, ErrorMessageParser, NisnassApiService, OneShotFlag and EventBusBase. The
 * constructor and create only keep the providers. get creates a presenter with its no-argument
 * constructor and then passes it each resolved dependency through BaseInjector.inject, in field
 * order. A new presenter comes back on every call.
 */
package com.daltara.nisnass.videoplayer.ui;

import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenterFactory implements Factory<VideoPresenter> {
    /**
     * Field order matches both the constructor parameters and the sequence of inject calls in get.
     */
    private final Provider<ResourceProvider> videoSessionProvider;
    private final Provider<Navigator> configProvider;
    private final Provider<AnalyticsTracker> sessionProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorMessageParser> apiClientProvider;
    private final Provider<NisnassApiService> requestServiceProvider;
    private final Provider<OneShotFlag> storageProvider;
    /**
     * The event bus provider is resolved last. This is the dependency that postEvent in
     * VideoPresenter is expected to use to deliver VideoErrorEvent.
     */
    private final Provider<EventBusBase> eventBusProvider;

    /**
     * Stores the providers without calling them, so constructing the factory creates no
     * dependencies.
     */
    public VideoPresenterFactory(Provider<ResourceProvider> videoSessionProvider, Provider<Navigator> configProvider, Provider<AnalyticsTracker> sessionProvider,
                                 Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider, Provider<NisnassApiService> requestServiceProvider,
                                 Provider<OneShotFlag> storageProvider, Provider<EventBusBase> eventBusProvider) {
        this.videoSessionProvider = videoSessionProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.gsonProvider = gsonProvider;
        this.apiClientProvider = apiClientProvider;
        this.requestServiceProvider = requestServiceProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static shortcut that takes the same eight providers in the same order as the constructor.
     */
    public static VideoPresenterFactory create(Provider<ResourceProvider> videoSessionProvider, Provider<Navigator> configProvider, Provider<AnalyticsTracker> sessionProvider,
                                               Provider<Gson> gsonProvider, Provider<ErrorMessageParser> apiClientProvider, Provider<NisnassApiService> requestServiceProvider,
                                               Provider<OneShotFlag> storageProvider, Provider<EventBusBase> eventBusProvider) {
        return new VideoPresenterFactory(videoSessionProvider, configProvider, sessionProvider, gsonProvider, apiClientProvider, requestServiceProvider, storageProvider, eventBusProvider);
    }

    @Override
    public VideoPresenter get() {
        // Nothing is passed to the constructor; all eight dependencies reach the presenter
        // afterwards through separate BaseInjector.inject calls.
        VideoPresenter authPresenter = new VideoPresenter();
        BaseInjector.inject(authPresenter, videoSessionProvider.get());
        BaseInjector.inject(authPresenter, configProvider.get());
        BaseInjector.inject(authPresenter, sessionProvider.get());
        BaseInjector.inject(authPresenter, gsonProvider.get());
        BaseInjector.inject(authPresenter, apiClientProvider.get());
        BaseInjector.inject(authPresenter, requestServiceProvider.get());
        BaseInjector.inject(authPresenter, storageProvider.get());
        BaseInjector.inject(authPresenter, eventBusProvider.get());
        // Returned only once every inject call has completed; an exception from any provider stops
        // get before a presenter is handed out.
        return authPresenter;
    }
}
