/*
 * Builds CountryListPresenter instances from eleven providers. Three feed the constructor, and the
 * other eight are passed in turn to BaseInjector.inject overloads, each receiving the presenter
 * and one dependency. Each get call asks every provider once and returns a new presenter, so any
 * sharing of dependencies follows the providers' own scope, not this factory.
 */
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

public final class CountrySelectionPresenterFactory implements dagger.internal.Factory<CountryListPresenter> {
    /**
     * The provided type, not the field name, decides where each value goes: preferencesProvider
     * yields the ResourceProvider and localeProvider the AnalyticsTracker, for example.
     */
    private final javax.inject.Provider<ApplicationSettings> appConfigProvider;

    private final javax.inject.Provider<CdnUrlStorage> domainConfigProvider;

    private final javax.inject.Provider<GenderSelectionInteractor> genderSelectionProvider;

    private final javax.inject.Provider<ResourceProvider> preferencesProvider;

    private final javax.inject.Provider<Navigator> eventTrackerProvider;

    private final javax.inject.Provider<AnalyticsTracker> localeProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<ErrorMessageParser> networkClientProvider;

    private final javax.inject.Provider<NisnassApiService> apiServiceProvider;

    private final javax.inject.Provider<OneShotFlag> appSessionProvider;

    private final javax.inject.Provider<EventBusBase> resourcesProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get runs.
     */
    public CountrySelectionPresenterFactory(javax.inject.Provider<ApplicationSettings> appConfigProvider, javax.inject.Provider<CdnUrlStorage> domainConfigProvider, javax.inject.Provider<GenderSelectionInteractor> genderSelectionProvider, javax.inject.Provider<ResourceProvider> preferencesProvider, javax.inject.Provider<Navigator> eventTrackerProvider, javax.inject.Provider<AnalyticsTracker> localeProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorMessageParser> networkClientProvider, javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> appSessionProvider, javax.inject.Provider<EventBusBase> resourcesProvider) {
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
        // The application settings, CDN URL storage and gender selection interactor are required
        // at construction, in that order.
        CountryListPresenter instance = new CountryListPresenter(appConfigProvider.get(), domainConfigProvider.get(), genderSelectionProvider.get());
        // These eight values reach the presenter only after its constructor has returned, in the
        // same order as the factory's parameters.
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

    /**
     * Static counterpart of the constructor, taking the same eleven providers in the same order.
     */
    public static CountrySelectionPresenterFactory create(javax.inject.Provider<ApplicationSettings> appConfigProvider, javax.inject.Provider<CdnUrlStorage> domainConfigProvider, javax.inject.Provider<GenderSelectionInteractor> genderSelectionProvider, javax.inject.Provider<ResourceProvider> preferencesProvider, javax.inject.Provider<Navigator> eventTrackerProvider, javax.inject.Provider<AnalyticsTracker> localeProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<ErrorMessageParser> networkClientProvider, javax.inject.Provider<NisnassApiService> apiServiceProvider, javax.inject.Provider<OneShotFlag> appSessionProvider, javax.inject.Provider<EventBusBase> resourcesProvider) {
        return new CountrySelectionPresenterFactory( appConfigProvider,  domainConfigProvider,  genderSelectionProvider,  preferencesProvider,  eventTrackerProvider,  localeProvider,  gsonProvider,  networkClientProvider,  apiServiceProvider,  appSessionProvider,  resourcesProvider);
    }
}
