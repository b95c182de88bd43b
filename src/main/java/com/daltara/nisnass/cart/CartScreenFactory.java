/*
 * Builds a CartPresenter on demand for Dagger from twenty-five providers held as fields. The
 * constructor and the static create method only store the providers, so no dependency is resolved
 * until get() runs. Each get() call asks seventeen providers for values and passes them by
 * position to the CartPresenter constructor. It then passes the new presenter to
 * BaseInjector.inject once for each of the eight remaining values. The CartInteractor and
 * CartPreferences it consumes are the types that CartPresenterFactory and CartStoreFactory
 * produce.
 */
package com.daltara.nisnass.cart;

import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.checkout.amber.ApplyAmberPointsInteractor;
import com.daltara.nisnass.checkout.amber.UnlinkAmberInteractor;
import com.daltara.nisnass.checkout.payment.amber.model.api.AmberPaymentApi;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.interactor.PdpModelFactory;
import com.daltara.nisnass.wishlist.WishlistManager;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import app.account.whatsapp.WhatsAppChatManager;
import app.analytics.AnalyticsTracker;
import app.analytics2.AnalyticsLogger;
import app.deeplink.handler.HelperInteractor;
import app.dy.WeldeVexManager;
import app.dy.RecommendationRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so presenters come out only through get(). Holding Provider objects
 * instead of instances lets each dependency be created, or fetched from its scope, at the moment a
 * presenter is built.
 */
public final class CartScreenFactory implements Factory<CartPresenter> {
    /**
     * The seventeen fields from here through cartStoreProvider supply the CartPresenter
     * constructor in exactly this order. The compiler checks each position against the Provider's
     * type parameter, not against the field name.
     */
    private final Provider<CartInteractor> cartViewState;
    private final Provider<AnalyticsTracker> priceCalculator;
    private final Provider<AnalyticsLogger> productCatalog;
    private final Provider<WishlistInteractor> wishlistStore;
    private final Provider<ApplyAmberPointsInteractor> checkoutRepository;
    private final Provider<UnlinkAmberInteractor> checkoutService;
    private final Provider<AmberPaymentApi> amberPaymentApi;
    private final Provider<PdpModelFactory> plpTracker;
    private final Provider<HelperInteractor> analyticsTracker;
    private final Provider<CdnUrlStorage> appPreferences;
    private final Provider<WhatsAppChatManager> stockService;
    private final Provider<WeldeVexManager> addressService;
    private final Provider<RecommendationRepository> shippingService;
    private final Provider<PdpModelMapper> pdpProductModel;
    private final Provider<WishlistManager> wishlistRepository;
    private final Provider<PlpFeatureFlags> plpCatalog;
    private final Provider<CartPreferences> cartStoreProvider;
    /**
     * The eight fields from here to the end are not constructor arguments. Their values reach the
     * presenter only through BaseInjector.inject after it has been built.
     */
    private final Provider<ResourceProvider> sessionManager;
    private final Provider<Navigator> appNavigator;
    /**
     * eventBus and errorHandler both hold Provider<EventBusBase>, so swapping them in the
     * constructor, in create or in get() would still compile. Their positions must be kept in step
     * by hand.
     */
    private final Provider<EventBusBase> eventBus;
    private final Provider<Gson> gson;
    private final Provider<ErrorMessageParser> networkClient;
    private final Provider<NisnassApiService> apiService;
    private final Provider<OneShotFlag> configProvider;
    /**
     * This is the second EventBusBase provider, and get() injects its value last, after
     * configProvider's value.
     */
    private final Provider<EventBusBase> errorHandler;

    /**
     * Only stores the providers and calls no get() here, so construction has no side effects. A
     * null provider would surface later, as a NullPointerException inside get().
     */
    public CartScreenFactory(Provider<CartInteractor> cartViewState,
                             Provider<AnalyticsTracker> priceCalculator,
                             Provider<AnalyticsLogger> productCatalog,
                             Provider<WishlistInteractor> wishlistStore,
                             Provider<ApplyAmberPointsInteractor> checkoutRepository,
                             Provider<UnlinkAmberInteractor> checkoutService,
                             Provider<AmberPaymentApi> amberPaymentApi,
                             Provider<PdpModelFactory> plpTracker,
                             Provider<HelperInteractor> analyticsTracker,
                             Provider<CdnUrlStorage> appPreferences,
                             Provider<WhatsAppChatManager> stockService,
                             Provider<WeldeVexManager> addressService,
                             Provider<RecommendationRepository> shippingService,
                             Provider<PdpModelMapper> pdpProductModel,
                             Provider<WishlistManager> wishlistRepository,
                             Provider<PlpFeatureFlags> plpCatalog,
                             Provider<CartPreferences> cartStoreProvider,
                             Provider<ResourceProvider> sessionManager,
                             Provider<Navigator> appNavigator,
                             Provider<EventBusBase> eventBus,
                             Provider<Gson> gson,
                             Provider<ErrorMessageParser> networkClient,
                             Provider<NisnassApiService> apiService,
                             Provider<OneShotFlag> configProvider,
                             Provider<EventBusBase> errorHandler) {
        this.cartViewState = cartViewState;
        this.priceCalculator = priceCalculator;
        this.productCatalog = productCatalog;
        this.wishlistStore = wishlistStore;
        this.checkoutRepository = checkoutRepository;
        this.checkoutService = checkoutService;
        this.amberPaymentApi = amberPaymentApi;
        this.plpTracker = plpTracker;
        this.analyticsTracker = analyticsTracker;
        this.appPreferences = appPreferences;
        this.stockService = stockService;
        this.addressService = addressService;
        this.shippingService = shippingService;
        this.pdpProductModel = pdpProductModel;
        this.wishlistRepository = wishlistRepository;
        this.plpCatalog = plpCatalog;
        this.cartStoreProvider = cartStoreProvider;
        this.sessionManager = sessionManager;
        this.appNavigator = appNavigator;
        this.eventBus = eventBus;
        this.gson = gson;
        this.networkClient = networkClient;
        this.apiService = apiService;
        this.configProvider = configProvider;
        this.errorHandler = errorHandler;
    }

    /**
     * Static entry point equivalent to the constructor that forwards all twenty-five providers in
     * the same order. A new dependency must be added to the fields, the constructor, this method
     * and get() together.
     */
    public static CartScreenFactory create(Provider<CartInteractor> cartViewState,
                                           Provider<AnalyticsTracker> priceCalculator,
                                           Provider<AnalyticsLogger> productCatalog,
                                           Provider<WishlistInteractor> wishlistStore,
                                           Provider<ApplyAmberPointsInteractor> checkoutRepository,
                                           Provider<UnlinkAmberInteractor> checkoutService,
                                           Provider<AmberPaymentApi> amberPaymentApi,
                                           Provider<PdpModelFactory> plpTracker,
                                           Provider<HelperInteractor> analyticsTracker,
                                           Provider<CdnUrlStorage> appPreferences,
                                           Provider<WhatsAppChatManager> stockService,
                                           Provider<WeldeVexManager> addressService,
                                           Provider<RecommendationRepository> shippingService,
                                           Provider<PdpModelMapper> pdpProductModel,
                                           Provider<WishlistManager> wishlistRepository,
                                           Provider<PlpFeatureFlags> plpCatalog,
                                           Provider<CartPreferences> cartStoreProvider,
                                           Provider<ResourceProvider> sessionManager,
                                           Provider<Navigator> appNavigator,
                                           Provider<EventBusBase> eventBus,
                                           Provider<Gson> gson,
                                           Provider<ErrorMessageParser> networkClient,
                                           Provider<NisnassApiService> apiService,
                                           Provider<OneShotFlag> configProvider,
                                           Provider<EventBusBase> errorHandler) {
        return new CartScreenFactory(cartViewState,
                priceCalculator,
                productCatalog,
                wishlistStore,
                checkoutRepository,
                checkoutService,
                amberPaymentApi,
                plpTracker,
                analyticsTracker,
                appPreferences,
                stockService,
                addressService,
                shippingService,
                pdpProductModel,
                wishlistRepository,
                plpCatalog,
                cartStoreProvider,
                sessionManager,
                appNavigator,
                eventBus,
                gson,
                networkClient,
                apiService,
                configProvider,
                errorHandler);
    }

    /**
     * Each call builds a separate CartPresenter with new. The dependencies inside it are whatever
     * each provider returns at that moment, and they may or may not be shared instances depending
     * on how the providers are bound.
     */
    @Override
    public CartPresenter get() {
        // Java evaluates arguments left to right, so the seventeen providers are queried in field
        // order before the presenter exists. If any provider throws, no presenter is created and
        // nothing is injected.
        CartPresenter result = new CartPresenter(cartViewState.get(),
                priceCalculator.get(),
                productCatalog.get(),
                wishlistStore.get(),
                checkoutRepository.get(),
                checkoutService.get(),
                amberPaymentApi.get(),
                plpTracker.get(),
                analyticsTracker.get(),
                appPreferences.get(),
                stockService.get(),
                addressService.get(),
                shippingService.get(),
                pdpProductModel.get(),
                wishlistRepository.get(),
                plpCatalog.get(),
                cartStoreProvider.get());
        // Members of the base presenter are injected after construction
        BaseInjector.inject(result, sessionManager.get());
        // Each inject call receives the same presenter plus one value, and the eight calls run in
        // this fixed order once the constructor has returned.
        BaseInjector.inject(result, appNavigator.get());
        BaseInjector.inject(result, eventBus.get());
        BaseInjector.inject(result, gson.get());
        BaseInjector.inject(result, networkClient.get());
        BaseInjector.inject(result, apiService.get());
        BaseInjector.inject(result, configProvider.get());
        BaseInjector.inject(result, errorHandler.get());
        // The presenter is handed back only after all eight inject calls have completed.
        return result;
    }
}
