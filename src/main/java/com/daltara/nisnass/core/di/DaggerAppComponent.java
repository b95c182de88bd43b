/*
 * Builds the app's object graph once per create call. The constructor wraps each shared service in
 * a lazily built, memoized provider, then has each feature's Injectors class register per-class
 * injector factories in one map. That map backs every dispatching injector handed out here: to the
 * application in inject, to activities, and to fragments for their children. Every screen
 * therefore resolves from the same bindings. Screen injectors call back into navigator,
 * injectBasePresenter and the injectBase* methods, which fill base class fields from the same
 * singletons.
 */
package com.daltara.nisnass.core.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import app.account.AccountInteractor;
import app.account.AccountMapper;
import app.account.profile.AmberUiHolder;
import app.account.profile.WishlistObserver;
import app.account.whatsapp.WhatsAppChatManager;
import app.analytics.OneSignalTracker;
import app.analytics2.AnalyticsLogger;
import app.deeplink.data.DeepLinkInteractor;
import app.deeplink.handler.EmailSubscriptionInteractor;
import app.deeplink.handler.HelperInteractor;
import app.di.network.OrderDetailsInteractor;
import app.di.network.OrderDetailsMapper;
import app.dy.RecommendationRepository;
import app.dy.WeldeVexManager;
import app.user.UserManager;

import com.daltara.android.common.network.util.converter.ATDConverter;
import com.daltara.nisnass.ui.views.alphabeticallist.AlphabeticalList;
import com.daltara.nisnass.brands.presenter.BrandsPresenter;
import com.daltara.nisnass.cart.BagBadgeCounter;
import com.daltara.nisnass.cart.CartPreferences;
import com.daltara.nisnass.cart.interactor.CartInteractor;
import com.daltara.nisnass.cart.interactor.CartMapper;
import com.daltara.nisnass.cart.interactor.CartShipmentMapper;
import com.daltara.nisnass.checkout.amber.ApplyAmberPointsInteractor;
import com.daltara.nisnass.checkout.amber.ui.AmberUiMapper;
import com.daltara.nisnass.checkout.delivery.DeliveryInformationMapper;
import com.daltara.nisnass.component.componentfragment.factory.ComponentUiMapper;
import com.daltara.nisnass.core.EventBusBase;
import com.daltara.nisnass.core.Navigator;
import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.NisnassAppMembersInjector;
import com.daltara.nisnass.core.OneShotFlag;
import com.daltara.nisnass.core.UrlBuilder;
import com.daltara.nisnass.core.base.BaseActivity;
import com.daltara.nisnass.core.base.BaseDialogFragment;
import com.daltara.nisnass.core.base.BaseInjector;
import com.daltara.nisnass.core.base.BaseMvpFragment;
import com.daltara.nisnass.core.base.BasePresenter;
import com.daltara.nisnass.core.base.FlagState;
import com.daltara.nisnass.core.helper.AnalyticsTracker;
import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.helper.ResourceProvider;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.core.network.CmsHeaderInterceptor;
import com.daltara.nisnass.core.network.DebugHeadersInterceptor;
import com.daltara.nisnass.core.network.DebugToolsManager;
import com.daltara.nisnass.core.network.ErrorMessageParser;
import com.daltara.nisnass.core.network.ForceUpdateObserver;
import com.daltara.nisnass.core.network.NetworkModule;
import com.daltara.nisnass.core.network.NisnassApiService;
import com.daltara.nisnass.core.network.RetryInterceptor;
import com.daltara.nisnass.core.network.session.AuthInterceptor;
import com.daltara.nisnass.core.network.session.PersistentCookieJar;
import com.daltara.nisnass.core.state.ToggleFlag;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.home.mapper.HomeMapper;
import com.daltara.nisnass.pdp.ProductDetailsManager;
import com.daltara.nisnass.pdp.model.PdpModelMapper;
import com.daltara.nisnass.plp.PlpFeatureFlags;
import com.daltara.nisnass.plp.badge.BadgeUiModelMapper;
import com.daltara.nisnass.plp.interactor.FacetFilterMapper;
import com.daltara.nisnass.plp.interactor.FilterLabelMapper;
import com.daltara.nisnass.plp.interactor.FilterMapper;
import com.daltara.nisnass.plp.interactor.PlpRepository;
import com.daltara.nisnass.shop.mapper.ShopUIMapper;
import com.daltara.nisnass.splash.presenter.ContentPreviewManager;
import com.daltara.nisnass.wishlist.WishlistManager;
import com.daltara.nisnass.wishlist.interactor.WishlistInteractor;
import com.daltara.nisnass.wishlist.interactor.WishlistPdpMapper;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's DI root, written by hand in the form Dagger generates for a component: app-wide
 * singletons as double-checked providers, and one injector per Activity and Fragment. The screens of
 * each part of the app are bound in its *Injectors class in this package.
 */
public final class DaggerAppComponent {

  /**
   * Keyed by the concrete Activity or Fragment class. put replaces an existing entry, so a later
   * bind of the same class wins.
   */
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new LinkedHashMap<>();

  /**
   * This and androidApplicationProvider both return the app given to create: one typed as
   * NisnassApp, the other as Application.
   */
  public final Provider<NisnassApp> applicationProvider;
  public final Provider<Application> androidApplicationProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<LocaleHelper> localeHelperProvider;
  public final Provider<HostUrlHelper> hostUrlHelperProvider;
  public final Provider<ApplicationSettings> applicationSettingsProvider;
  public final Provider<CdnUrlStorage> cdnUrlStorageProvider;
  public final Provider<ForceUpdateObserver> forceUpdateObserverProvider;
  public final Provider<ContentPreviewManager> contentPreviewManagerProvider;
  public final Provider<DebugToolsManager> debugToolsManagerProvider;
  public final Provider<PersistentCookieJar> persistentCookieJarProvider;
  public final Provider<OkHttpClient> okHttpClientProvider;
  public final Provider<HttpUrl> baseUrlProvider;
  public final Provider<Retrofit> retrofitProvider;
  public final Provider<NisnassApiService> apiServiceProvider;
  public final Provider<ErrorMessageParser> errorMessageParserProvider;
  public final Provider<EventBusBase> eventBusProvider;
  public final Provider<ResourceProvider> resourceProvider;
  public final Provider<AnalyticsTracker> analyticsTrackerProvider;
  /**
   * Fully qualified because core.helper.AnalyticsTracker is imported under the same simple name.
   * The constructor fills it with a OneSignalTracker.
   */
  public final Provider<app.analytics.AnalyticsTracker> pushTrackerProvider;
  public final Provider<AnalyticsLogger> analyticsLoggerProvider;
  public final Provider<OneShotFlag> oneShotFlagProvider;
  public final Provider<FlagState> flagStateProvider;
  public final Provider<ToggleFlag> toggleFlagProvider;
  public final Provider<UrlBuilder> urlBuilderProvider;
  public final Provider<ImageLoader2> imageLoaderProvider;
  public final Provider<ProductDetailsManager> productDetailsManagerProvider;
  public final Provider<PlpFeatureFlags> plpFeatureFlagsProvider;
  public final Provider<CartPreferences> cartPreferencesProvider;
  public final Provider<WeldeVexManager> weldeVexManagerProvider;
  public final Provider<WhatsAppChatManager> whatsAppChatManagerProvider;
  public final Provider<WishlistManager> wishlistManagerProvider;
  public final Provider<WishlistObserver> wishlistObserverProvider;
  public final Provider<UserManager> userManagerProvider;
  public final Provider<BagBadgeCounter> bagBadgeCounterProvider;
  public final Provider<AmberUiHolder> amberUiHolderProvider;
  public final Provider<AmberUiMapper> amberUiMapperProvider;
  public final Provider<BadgeUiModelMapper> badgeUiModelMapperProvider;
  public final Provider<PdpModelMapper> pdpModelMapperProvider;
  public final Provider<ComponentUiMapper> componentUiMapperProvider;
  public final Provider<HomeMapper> homeMapperProvider;
  public final Provider<CartMapper> cartMapperProvider;
  public final Provider<CartInteractor> cartInteractorProvider;
  public final Provider<WishlistInteractor> wishlistInteractorProvider;
  public final Provider<AccountInteractor> accountInteractorProvider;
  /**
   * Holds a BrandsPresenter. FilterMapper and DeepLinkInteractor receive this one memoized
   * instance.
   */
  public final Provider<BrandsPresenter> brandsMapperProvider;
  public final Provider<ShopUIMapper> shopUiMapperProvider;
  public final Provider<PlpRepository> plpRepositoryProvider;
  public final Provider<HelperInteractor> helperInteractorProvider;
  public final Provider<RecommendationRepository> recommendationRepositoryProvider;
  public final Provider<OrderDetailsInteractor> orderDetailsInteractorProvider;
  public final Provider<DeliveryInformationMapper> deliveryInformationMapperProvider;
  public final Provider<ApplyAmberPointsInteractor> applyAmberPointsInteractorProvider;
  public final Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider;

  /**
   * Order matters: a lambda that names a final field must come after that field is definitely
   * assigned, so each provider sits below those it reads. The assignments call no get(), so
   * services are built on first use. DoubleCheck then returns that first result for every later
   * get().
   */
  private DaggerAppComponent(NisnassApp app) {
    applicationProvider = InstanceFactory.create(app);
    androidApplicationProvider = InstanceFactory.<Application>create(app);
    // provideGson is called once, on the first get() of any consumer, for example
    // ErrorMessageParser or Retrofit.
    gsonProvider = DoubleCheck.provider(NetworkModule::provideGson);
    localeHelperProvider = DoubleCheck.provider(() -> NetworkModule.provideConfigStore(app));
    hostUrlHelperProvider = DoubleCheck.provider(() -> NetworkModule.provideHelper(app));
    // The first get() here also builds the LocaleHelper, because the lambda reads it.
    applicationSettingsProvider = DoubleCheck.provider(
        () -> NetworkModule.provideAppConfig(app, localeHelperProvider.get()));
    // The first use builds the host URL helper and the application settings, in that argument
    // order.
    cdnUrlStorageProvider = DoubleCheck.provider(() -> NetworkModule.provideSessionManager(
        app, hostUrlHelperProvider.get(), applicationSettingsProvider.get()));
    forceUpdateObserverProvider = DoubleCheck.provider(NetworkModule::provideRetryPolicy);
    contentPreviewManagerProvider = DoubleCheck.provider(ContentPreviewManager::new);
    debugToolsManagerProvider = DoubleCheck.provider(DebugToolsManager::new);
    persistentCookieJarProvider = DoubleCheck.provider(() -> NetworkModule.provideCookieJar(
        app, localeHelperProvider.get(), applicationSettingsProvider.get()));
    // debugToolsManagerProvider.get() is called twice, but memoization makes the
    // DebugHeadersInterceptor and the client share one DebugToolsManager. The cookie jar given to
    // provideAuthInterceptor is likewise the same one given to the client.
    okHttpClientProvider = DoubleCheck.provider(() -> NetworkModule.provideOkHttpClient(app,
        NetworkModule.provideAuthInterceptor(applicationSettingsProvider.get(), persistentCookieJarProvider.get()),
        NetworkModule.provideRetryInterceptor(forceUpdateObserverProvider.get()),
        NetworkModule.provideSplashHelper(contentPreviewManagerProvider.get()),
        new DebugHeadersInterceptor(debugToolsManagerProvider.get()), debugToolsManagerProvider.get(),
        persistentCookieJarProvider.get()));
    // Computed once, at first use, from the settings and host helper present then. Retrofit and
    // DeepLinkInteractor both get that single HttpUrl.
    baseUrlProvider = DoubleCheck.provider(() -> NetworkModule.provideBaseUrl(
        applicationSettingsProvider.get(), hostUrlHelperProvider.get()));
    retrofitProvider = DoubleCheck.provider(() -> NetworkModule.provideRetrofit(
        baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get()));
    // The first get() runs the chain: Retrofit, then base URL, OkHttpClient and Gson, and through
    // them settings, cookie jar and interceptors.
    apiServiceProvider = DoubleCheck.provider(() -> NetworkModule.provideApiService(retrofitProvider.get()));
    errorMessageParserProvider = DoubleCheck.provider(() -> new ErrorMessageParser(gsonProvider.get()));
    eventBusProvider = DoubleCheck.provider(EventBusBase::new);
    resourceProvider = DoubleCheck.provider(() -> new ResourceProvider(app));
    analyticsTrackerProvider = DoubleCheck.provider(() -> new AnalyticsTracker(app));
    // Reads application settings, so the first tracker request also creates those settings if
    // needed.
    pushTrackerProvider = DoubleCheck.provider(() -> new OneSignalTracker(applicationSettingsProvider.get()));
    analyticsLoggerProvider = DoubleCheck.provider(() -> new AnalyticsLogger(app));
    oneShotFlagProvider = DoubleCheck.provider(OneShotFlag::new);
    flagStateProvider = DoubleCheck.provider(FlagState::new);
    toggleFlagProvider = DoubleCheck.provider(ToggleFlag::new);
    urlBuilderProvider = DoubleCheck.provider(() -> new UrlBuilder(cdnUrlStorageProvider.get()));
    imageLoaderProvider = DoubleCheck.provider(() -> NetworkModule.provideImageHelper(app));
    productDetailsManagerProvider = DoubleCheck.provider(() -> new ProductDetailsManager(app));
    plpFeatureFlagsProvider = DoubleCheck.provider(() -> new PlpFeatureFlags(app));
    cartPreferencesProvider = DoubleCheck.provider(() -> new CartPreferences(app, gsonProvider.get()));
    weldeVexManagerProvider = DoubleCheck.provider(() -> new WeldeVexManager(app, localeHelperProvider.get()));
    whatsAppChatManagerProvider = DoubleCheck.provider(WhatsAppChatManager::new);
    wishlistManagerProvider = DoubleCheck.provider(() -> new WishlistManager(app));
    wishlistObserverProvider = DoubleCheck.provider(WishlistObserver::new);
    userManagerProvider = DoubleCheck.provider(() -> new UserManager(applicationSettingsProvider.get()));
    bagBadgeCounterProvider = DoubleCheck.provider(BagBadgeCounter::new);
    amberUiHolderProvider = DoubleCheck.provider(AmberUiHolder::new);
    amberUiMapperProvider = DoubleCheck.provider(AmberUiMapper::new);
    badgeUiModelMapperProvider = DoubleCheck.provider(BadgeUiModelMapper::new);
    // The PDP mapper shares the memoized badge mapper, CDN storage, URL builder and settings with
    // the other mappers below.
    pdpModelMapperProvider = DoubleCheck.provider(() -> new PdpModelMapper(badgeUiModelMapperProvider.get(),
        cdnUrlStorageProvider.get(), urlBuilderProvider.get(), applicationSettingsProvider.get()));
    componentUiMapperProvider = DoubleCheck.provider(() -> new ComponentUiMapper(applicationSettingsProvider.get(),
        urlBuilderProvider.get(), pdpModelMapperProvider.get(), badgeUiModelMapperProvider.get()));
    homeMapperProvider = DoubleCheck.provider(
        () -> new HomeMapper(componentUiMapperProvider.get(), urlBuilderProvider.get()));
    // CartShipmentMapper is built inside the memoized lambda. So exactly one exists, reachable
    // only through this CartMapper.
    cartMapperProvider = DoubleCheck.provider(() -> new CartMapper(urlBuilderProvider.get(),
        bagBadgeCounterProvider.get(), amberUiHolderProvider.get(), badgeUiModelMapperProvider.get(),
        amberUiMapperProvider.get(), componentUiMapperProvider.get(),
        new CartShipmentMapper(badgeUiModelMapperProvider.get())));
    // The cart interactor combines the API service, the cart mapper and cart preferences.
    cartInteractorProvider = DoubleCheck.provider(() -> new CartInteractor(apiServiceProvider.get(),
        cartMapperProvider.get(), cartPreferencesProvider.get()));
    // WishlistPdpMapper is built inline, once, and is used only by this interactor.
    wishlistInteractorProvider = DoubleCheck.provider(() -> new WishlistInteractor(apiServiceProvider.get(),
        new WishlistPdpMapper(badgeUiModelMapperProvider.get(), cdnUrlStorageProvider.get(),
            urlBuilderProvider.get(), applicationSettingsProvider.get()),
        bagBadgeCounterProvider.get(), wishlistManagerProvider.get(), wishlistObserverProvider.get(),
        pushTrackerProvider.get(), weldeVexManagerProvider.get(), cartMapperProvider.get()));
    // AccountMapper is likewise built once inside this lambda.
    accountInteractorProvider = DoubleCheck.provider(() -> new AccountInteractor(apiServiceProvider.get(),
        new AccountMapper(amberUiMapperProvider.get()), userManagerProvider.get(), pushTrackerProvider.get()));
    brandsMapperProvider = DoubleCheck.provider(() -> new BrandsPresenter(new AlphabeticalList<>()));
    shopUiMapperProvider = DoubleCheck.provider(
        () -> new ShopUIMapper(urlBuilderProvider.get(), componentUiMapperProvider.get()));
    // FilterLabelMapper, FacetFilterMapper and FilterMapper are built inline once. The rest are
    // shared singletons.
    plpRepositoryProvider = DoubleCheck.provider(() -> new PlpRepository(apiServiceProvider.get(),
        urlBuilderProvider.get(), new FilterLabelMapper(), homeMapperProvider.get(), new FacetFilterMapper(),
        new FilterMapper(urlBuilderProvider.get(), resourceProvider.get(), brandsMapperProvider.get()),
        badgeUiModelMapperProvider.get(), pdpModelMapperProvider.get(), componentUiMapperProvider.get()));
    // HelperInteractor wraps a DeepLinkInteractor built here with the memoized base URL and PLP
    // repository.
    helperInteractorProvider = DoubleCheck.provider(() -> new HelperInteractor(new DeepLinkInteractor(
        apiServiceProvider.get(), plpRepositoryProvider.get(), pdpModelMapperProvider.get(),
        brandsMapperProvider.get(), shopUiMapperProvider.get(), baseUrlProvider.get())));
    // Depends on the PLP repository, so its first get() can trigger that repository's whole
    // dependency chain.
    recommendationRepositoryProvider = DoubleCheck.provider(
        () -> new RecommendationRepository(plpRepositoryProvider.get(), weldeVexManagerProvider.get()));
    orderDetailsInteractorProvider = DoubleCheck.provider(() -> new OrderDetailsInteractor(
        apiServiceProvider.get(), new OrderDetailsMapper(urlBuilderProvider.get())));
    // Both this mapper and the interactors below reuse the single CartMapper.
    deliveryInformationMapperProvider = DoubleCheck.provider(
        () -> new DeliveryInformationMapper(cartMapperProvider.get()));
    applyAmberPointsInteractorProvider = DoubleCheck.provider(
        () -> new ApplyAmberPointsInteractor(apiServiceProvider.get(), cartMapperProvider.get()));
    emailSubscriptionInteractorProvider = DoubleCheck.provider(
        () -> new EmailSubscriptionInteractor(apiServiceProvider.get()));

    // These must run after every assignment, since they read the provider fields as they bind.
    // Each bind puts into injectors, so if two features bind one class, the one called later here
    // wins.
    StartInjectors.bind(this);
    HomeInjectors.bind(this);
    CatalogInjectors.bind(this);
    PdpInjectors.bind(this);
    CartInjectors.bind(this);
    CheckoutInjectors.bind(this);
    AuthInjectors.bind(this);
    AccountInjectors.bind(this);
    ProfileInjectors.bind(this);
    ToolsInjectors.bind(this);
  }

  /**
   * The only way to build the component; each call makes a separate graph with its own singletons.
   */
  public static DaggerAppComponent create(NisnassApp app) {
    return new DaggerAppComponent(app);
  }

  public void inject(NisnassApp instance) {
    // The empty second map means no injector is looked up by class name string. Each get() in the
    // calls after it forces creation of that singleton and its dependencies, such as LocaleHelper
    // for WeldeVexManager.
    NisnassAppMembersInjector.injectActivityInjector(instance,
        DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap()));
    NisnassAppMembersInjector.injectAnalyticsTracker(instance, pushTrackerProvider.get());
    NisnassAppMembersInjector.injectTracker(instance, analyticsLoggerProvider.get());
    NisnassAppMembersInjector.injectOneShotFlag(instance, oneShotFlagProvider.get());
    NisnassAppMembersInjector.injectPlpFeatureFlags(instance, plpFeatureFlagsProvider.get());
    NisnassAppMembersInjector.injectCartStore(instance, cartPreferencesProvider.get());
    NisnassAppMembersInjector.injectWeldeVexManager(instance, weldeVexManagerProvider.get());
    NisnassAppMembersInjector.injectPdpSettings(instance, productDetailsManagerProvider.get());
  }

  /** Binds the injector of an Activity or Fragment class. */
  public <T> void bind(Class<T> type, AndroidInjector.Factory<T> factory) {
    // The map value is a provider that returns this same factory object every time. Any state the
    // factory captures, such as shared providers, is therefore shared by all injections of the
    // class.
    injectors.put(type, () -> factory);
  }

  /** The Navigator of one Activity (its subcomponent's scope). */
  public Provider<Navigator> navigator(Activity activity) {
    // Each call returns a new memoized provider. Gets on one returned provider share a Navigator,
    // but separate calls build separate Navigators.
    return DoubleCheck.provider(() -> new Navigator(activity, productDetailsManagerProvider.get()));
  }

  /** The Navigator of the Activity a Fragment is attached to. */
  public Provider<Navigator> navigator(Fragment fragment) {
    // Every get() builds a new Navigator and calls requireActivity at that moment. requireActivity
    // throws IllegalStateException if the fragment is not attached.
    return () -> new Navigator(fragment.requireActivity(), productDetailsManagerProvider.get());
  }

  /** Fills BasePresenter's fields of a presenter that has no factory of its own. */
  public <P extends BasePresenter<?>> P injectBasePresenter(P instance, Provider<Navigator> navigator) {
    // Each call passes a differently typed service, in the same order the presenter factories take
    // their trailing arguments. Returning instance lets callers construct and inject in one
    // expression.
    BaseInjector.inject(instance, resourceProvider.get());
    BaseInjector.inject(instance, navigator.get());
    BaseInjector.inject(instance, analyticsTrackerProvider.get());
    BaseInjector.inject(instance, gsonProvider.get());
    BaseInjector.inject(instance, errorMessageParserProvider.get());
    BaseInjector.inject(instance, apiServiceProvider.get());
    BaseInjector.inject(instance, oneShotFlagProvider.get());
    BaseInjector.inject(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * BaseActivity is used as a raw type, so the presenter setter is an unchecked call.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void injectBaseActivity(BaseActivity instance, BasePresenter<?> presenter) {
    // The presenter must already be built. The fragment injector set here dispatches over the
    // shared map, so the activity's fragments can be injected.
    instance.setInjectedPresenterDontUseThisDirectly(presenter);
    // A new dispatcher per activity, reading the same injectors map.
    instance.setFragmentInjector(DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap()));
    instance.setFirebaseEventsManager(analyticsLoggerProvider.get());
    instance.setApplicationSettingsStorage(applicationSettingsProvider.get());
    instance.setPdpManager(productDetailsManagerProvider.get());
    instance.setUpdateDialogManager(flagStateProvider.get());
    instance.setForceUpdateObserver(forceUpdateObserverProvider.get());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void injectBaseMvpFragment(BaseMvpFragment instance, BasePresenter<?> presenter) {
    instance.setInjectedPresenterDontUseThisDirectly(presenter);
    // Nested fragments are resolved from the same bindings as top-level ones.
    instance.setChildFragmentInjector(childFragmentInjector());
    instance.setFirebaseEventsManager(analyticsLoggerProvider.get());
    // A new ATDConverter per fragment, unlike the other singletons set here.
    instance.setConverter(new ATDConverter());
    instance.setApplicationSettingsStorage(applicationSettingsProvider.get());
    instance.setNetworkState(forceUpdateObserverProvider.get());
    instance.setDyManager(weldeVexManagerProvider.get());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void injectBaseDialogFragment(BaseDialogFragment instance, BasePresenter<?> presenter) {
    // Dialogs get fewer fields than MVP fragments: no converter and no network state.
    instance.setInjectedPresenterDontUseThisDirectly(presenter);
    instance.setChildFragmentInjector(childFragmentInjector());
    instance.setFirebaseEventsManager(analyticsLoggerProvider.get());
    instance.setDyManager(weldeVexManagerProvider.get());
    instance.setApplicationSettingsStorage(applicationSettingsProvider.get());
  }

  private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
    // A new dispatcher per call, over the same injectors map and an empty name-keyed map.
    // Injecting a class with no binding makes the dispatcher's inject throw
    // IllegalArgumentException.
    return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
  }
}
