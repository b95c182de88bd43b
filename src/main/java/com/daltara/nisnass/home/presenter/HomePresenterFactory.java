/*
 * Builds HomePresenter instances for the dependency graph from twenty providers. Twelve of them
 * supply the presenter's constructor arguments, in the order the fields are declared; the other
 * eight are resolved after construction and handed one at a time to BaseInjector.inject on the new
 * presenter. The static create method and the constructor only record the providers, so no
 * dependency is resolved until get runs, and each get call yields a separate presenter.
 */
package com.daltara.nisnass.home.presenter;

import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.home.interactor.HomeInteractor;
import com.daltara.nisnass.onboarding.questionnaire.QuestionnaireInteractor;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.deeplink.handler.EmailSubscriptionInteractor;
import app.deeplink.handler.HelperInteractor;
import app.dy.WeldeVexManager;
import app.dy.RecommendationRepository;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    /**
     * The twelve fields from here through productListMapperProvider feed the HomePresenter
     * constructor positionally in get, in the same order as they are declared here.
     */
    private final Provider<UrlBuilder> appContextProvider;

    private final Provider<HomeInteractor> interactorProvider;

    private final Provider<HelperInteractor> analyticsTrackerProvider;

    private final Provider<QuestionnaireInteractor> questionnaireManagerProvider;

    private final Provider<ApplicationSettings> preferenceStoreProvider;

    private final Provider<WishlistInteractor> wishlistManagerProvider;

    private final Provider<EmailSubscriptionInteractor> eventTrackerProvider;

    private final Provider<BadgeUiModelMapper> badgeManagerProvider;

    private final Provider<PdpModelFactory> productFilterProvider;

    /**
     * This and the next field hold the RecommendationRepository and WeldeVexManager providers, the
     * tenth and eleventh constructor arguments.
     */
    private final Provider<RecommendationRepository> imageLoaderProvider;

    private final Provider<WeldeVexManager> imageCacheProvider;

    private final Provider<PlpFeatureFlags> productListMapperProvider;

    /**
     * From resourceProvider onward, providers are never passed to the constructor; get resolves
     * each one only after the presenter exists and supplies it through BaseInjector.inject.
     */
    private final Provider<ResourceProvider> resourceProvider;

    /**
     * This field holds the Navigator provider, and navigatorProvider below holds the
     * AnalyticsTracker provider; the inject overload each reaches follows these types.
     */
    private final Provider<Navigator> errorHandlerProvider;

    private final Provider<AnalyticsTracker> navigatorProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ErrorMessageParser> networkMonitorProvider;

    private final Provider<NisnassApiService> repositoryProvider;

    private final Provider<OneShotFlag> loggerProvider;

    private final Provider<EventBusBase> schedulerProvider;

    /**
     * Stores the providers without calling get on any of them, so building the factory does not
     * require any dependency to be available yet.
     */
    public HomePresenterFactory(
            Provider<UrlBuilder> appContextProvider,
            Provider<HomeInteractor> interactorProvider,
            Provider<HelperInteractor> analyticsTrackerProvider,
            Provider<QuestionnaireInteractor> questionnaireManagerProvider,
            Provider<ApplicationSettings> preferenceStoreProvider,
            Provider<WishlistInteractor> wishlistManagerProvider,
            Provider<EmailSubscriptionInteractor> eventTrackerProvider,
            Provider<BadgeUiModelMapper> badgeManagerProvider,
            Provider<PdpModelFactory> productFilterProvider,
            Provider<RecommendationRepository> imageLoaderProvider,
            Provider<WeldeVexManager> imageCacheProvider,
            Provider<PlpFeatureFlags> productListMapperProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> errorHandlerProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<Gson> gsonProvider,
            Provider<ErrorMessageParser> networkMonitorProvider,
            Provider<NisnassApiService> repositoryProvider,
            Provider<OneShotFlag> loggerProvider,
            Provider<EventBusBase> schedulerProvider) {

        this.appContextProvider = appContextProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.questionnaireManagerProvider = questionnaireManagerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.wishlistManagerProvider = wishlistManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.badgeManagerProvider = badgeManagerProvider;
        this.productFilterProvider = productFilterProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.imageCacheProvider = imageCacheProvider;
        this.productListMapperProvider = productListMapperProvider;
        this.resourceProvider = resourceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.gsonProvider = gsonProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static entry point taking the same twenty providers in the same order as the constructor; it
     * only delegates, so the two parameter lists must stay aligned.
     */
    public static HomePresenterFactory create(
            Provider<UrlBuilder> appContextProvider,
            Provider<HomeInteractor> interactorProvider,
            Provider<HelperInteractor> analyticsTrackerProvider,
            Provider<QuestionnaireInteractor> questionnaireManagerProvider,
            Provider<ApplicationSettings> preferenceStoreProvider,
            Provider<WishlistInteractor> wishlistManagerProvider,
            Provider<EmailSubscriptionInteractor> eventTrackerProvider,
            Provider<BadgeUiModelMapper> badgeManagerProvider,
            Provider<PdpModelFactory> productFilterProvider,
            Provider<RecommendationRepository> imageLoaderProvider,
            Provider<WeldeVexManager> imageCacheProvider,
            Provider<PlpFeatureFlags> productListMapperProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<Navigator> errorHandlerProvider,
            Provider<AnalyticsTracker> navigatorProvider,
            Provider<Gson> gsonProvider,
            Provider<ErrorMessageParser> networkMonitorProvider,
            Provider<NisnassApiService> repositoryProvider,
            Provider<OneShotFlag> loggerProvider,
            Provider<EventBusBase> schedulerProvider) {
        return
                new HomePresenterFactory(
                        appContextProvider,
                        interactorProvider,
                        analyticsTrackerProvider,
                        questionnaireManagerProvider,
                        preferenceStoreProvider,
                        wishlistManagerProvider,
                        eventTrackerProvider,
                        badgeManagerProvider,
                        productFilterProvider,
                        imageLoaderProvider,
                        imageCacheProvider,
                        productListMapperProvider,
                        resourceProvider,
                        errorHandlerProvider,
                        navigatorProvider,
                        gsonProvider,
                        networkMonitorProvider,
                        repositoryProvider,
                        loggerProvider,
                        schedulerProvider);
    }

    /**
     * Every call builds a new HomePresenter and calls get once on each of the twenty providers;
     * whether those calls return shared or fresh objects depends on how each Provider is bound.
     * Java evaluates the constructor arguments left to right, so the constructor providers are
     * resolved before any injected one.
     */
    @Override
    public HomePresenter get() {
        HomePresenter instance = new HomePresenter(
                appContextProvider.get(),
                interactorProvider.get(),
                analyticsTrackerProvider.get(),
                questionnaireManagerProvider.get(),
                preferenceStoreProvider.get(),
                wishlistManagerProvider.get(),
                eventTrackerProvider.get(),
                badgeManagerProvider.get(),
                productFilterProvider.get(),
                imageLoaderProvider.get(),
                imageCacheProvider.get(),
                productListMapperProvider.get());
        // These values are supplied only after the constructor has returned, so the constructor
        // never receives them. Each line calls BaseInjector.inject, and Java picks the overload at
        // compile time from the static type of the second argument, for example ResourceProvider
        // here and Gson further down; changing a provider's type changes which overload runs.
        BaseInjector.inject(instance, resourceProvider.get());
        BaseInjector.inject(instance, errorHandlerProvider.get());
        BaseInjector.inject(instance, navigatorProvider.get());
        BaseInjector.inject(instance, gsonProvider.get());
        BaseInjector.inject(instance, networkMonitorProvider.get());
        BaseInjector.inject(instance, repositoryProvider.get());
        BaseInjector.inject(instance, loggerProvider.get());
        BaseInjector.inject(instance, schedulerProvider.get());
        // The presenter is returned only after all eight inject calls have run.
        return instance;
    }
}
