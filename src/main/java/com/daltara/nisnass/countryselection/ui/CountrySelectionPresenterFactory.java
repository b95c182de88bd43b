package com.daltara.nisnass.countryselection.ui;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.onboarding.genderselection.interactor.GenderSelectionInteractor;
import com.google.gson.Gson;

public final class CountrySelectionPresenterFactory implements g.b.c<CountryListPresenter> {
    private final k.a.a<ApplicationSettings> appConfigProvider;

    private final k.a.a<CdnUrlStorage> domainConfigProvider;

    private final k.a.a<GenderSelectionInteractor> genderSelectionProvider;

    private final k.a.a<ResourceProvider> preferencesProvider;

    private final k.a.a<Navigator> eventTrackerProvider;

    private final k.a.a<AnalyticsTracker> localeProvider;

    private final k.a.a<Gson> gsonProvider;

    private final k.a.a<ErrorMessageParser> networkClientProvider;

    private final k.a.a<NisnassApiService> apiServiceProvider;

    private final k.a.a<OneShotFlag> appSessionProvider;

    private final k.a.a<EventBusBase> resourcesProvider;

    public CountrySelectionPresenterFactory(k.a.a<ApplicationSettings> appConfigProvider, k.a.a<CdnUrlStorage> domainConfigProvider, k.a.a<GenderSelectionInteractor> genderSelectionProvider, k.a.a<ResourceProvider> preferencesProvider, k.a.a<Navigator> eventTrackerProvider, k.a.a<AnalyticsTracker> localeProvider, k.a.a<Gson> gsonProvider, k.a.a<ErrorMessageParser> networkClientProvider, k.a.a<NisnassApiService> apiServiceProvider, k.a.a<OneShotFlag> appSessionProvider, k.a.a<EventBusBase> resourcesProvider) {
        this.appConfigProvider = appConfigProvider;
        this.domainConfigProvider = domainConfigProvider;
        this.genderSelectionProvider = genderSelectionProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.localeProvider = localeProvider;
        this.gsonProvider = gsonProvider;
        this.networkClientProvider = networkClientProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.appSessionProvider = appSessionProvider;
        this.resourcesProvider = resourcesProvider;

    }

    @Override
    public  CountryListPresenter get() {
        CountryListPresenter instance = new CountryListPresenter(appConfigProvider.get(), domainConfigProvider.get(), genderSelectionProvider.get());
        BaseInjector.inject(instance, preferencesProvider.get());
        BaseInjector.inject(instance, eventTrackerProvider.get());
        BaseInjector.inject(instance, localeProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, networkClientProvider.get());
        BaseInjector.inject(instance, apiServiceProvider.get());
        BaseInjector.inject(instance, appSessionProvider.get());
        BaseInjector.inject(instance, resourcesProvider.get());
        return instance;
    }

    public static CountrySelectionPresenterFactory create(k.a.a<ApplicationSettings> appConfigProvider, k.a.a<CdnUrlStorage> domainConfigProvider, k.a.a<GenderSelectionInteractor> genderSelectionProvider, k.a.a<ResourceProvider> preferencesProvider, k.a.a<Navigator> eventTrackerProvider, k.a.a<AnalyticsTracker> localeProvider, k.a.a<Gson> gsonProvider, k.a.a<ErrorMessageParser> networkClientProvider, k.a.a<NisnassApiService> apiServiceProvider, k.a.a<OneShotFlag> appSessionProvider, k.a.a<EventBusBase> resourcesProvider) {
        return new CountrySelectionPresenterFactory( appConfigProvider,  domainConfigProvider,  genderSelectionProvider,  preferencesProvider,  eventTrackerProvider,  localeProvider,  gsonProvider,  networkClientProvider,  apiServiceProvider,  appSessionProvider,  resourcesProvider);
    }
}
