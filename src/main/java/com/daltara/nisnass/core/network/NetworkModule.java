/*
 * Static provider methods that the factory classes call to wire up the app's networking.
 * provideBaseUrl turns the locale's host into an HttpUrl and sets RetrofitUrlManager's global
 * domain. provideOkHttpClient layers cache, cookies and an ordered interceptor chain onto a base
 * client. provideRetrofit joins the URL, client and Gson, and provideApiService makes the typed
 * API from that Retrofit. DebugToolsManager receives every header the client is set up to send,
 * and the RetrofitUrlManager singleton is shared across these calls.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;
import com.daltara.nisnass.core.storage.ApplicationSettings;
import com.daltara.nisnass.core.storage.CdnUrlStorage;
import com.daltara.nisnass.core.util.AppEnvironment;
import com.daltara.nisnass.core.helper.imagehelper.ImageLoader2;
import com.daltara.nisnass.core.helper.HostUrlHelper;
import com.daltara.nisnass.core.helper.LocaleHelper;
import com.daltara.nisnass.core.network.session.AuthInterceptor;
import com.daltara.nisnass.core.network.session.PersistentCookieJar;
import com.daltara.nisnass.splash.presenter.ContentPreviewManager;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.debug.session.store.SessionInterceptor;
import app.debug.session.store.SessionStore;
import app.deeplink.data.DeepLinkConverterFactory;
import app.network.http.HttpClients;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkModule {

    public static RetryInterceptor provideRetryInterceptor(ForceUpdateObserver retryPolicy) {
        return new RetryInterceptor(retryPolicy);
    }

    public static HostUrlHelper provideHelper(final NisnassApp app) {
        return new HostUrlHelper(app);
    }

    public static com.daltara.android.common.network.util.converter.Converter provideConverter() {
        return new com.daltara.android.common.network.util.converter.Converter();
    }

    public static ForceUpdateObserver provideRetryPolicy() {
        return new ForceUpdateObserver();
    }

    public static Gson provideGson() {
        // A Gson with default settings; the same instance feeds both converter factories in
        // provideRetrofit.
        return new GsonBuilder()
                .create();
    }

    public static com.daltara.android.common.network.util.converter.JsonConverter provideJsonHelper() {
        return new com.daltara.android.common.network.util.converter.JsonConverter();
    }

    public static CmsHeaderInterceptor provideSplashHelper(final ContentPreviewManager splashHelper) {
        return new CmsHeaderInterceptor(splashHelper);
    }

    public static HttpProxyCacheServer provideVideoCache(final NisnassApp context) {
        // Limit the video cache on disk to 100 MB
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        // 1024 * 1024 * 100 = 104,857,600 bytes.
        builder.maxCacheSize(1024 * 1024 * 100);
        return builder.build();
    }

    public static LocaleHelper provideConfigStore(final NisnassApp context) {
        return new LocaleHelper(context);
    }

    // region Http configs


    public static OkHttpClient provideOkHttpClient(
            final NisnassApp context, final AuthInterceptor authInterceptor,
            final RetryInterceptor retryInterceptor, final CmsHeaderInterceptor splashInterceptor,
            final DebugHeadersInterceptor interceptor, final DebugToolsManager headersHolder,
            final PersistentCookieJar cookieJar) {
        // The HTTP response cache lives in an "http" folder under the app cache directory; 5242880
        // bytes is 5 * 1024 * 1024, i.e. 5 MiB.
        final File cacheLocation = new File(context.getCacheDir(), "http");
        final Cache cache = new Cache(cacheLocation, 5242880L);
        // These default headers reach the client only through ClientConfig, which
        // HttpClients.buildClient reads below.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("X-Platform", "android");

        // DebugToolsManager gets the same header values so it keeps a record of what the client
        // sends; these calls do not change the requests themselves.
        headersHolder.putHeader("Accept", "application/json");
        headersHolder.putHeader("X-Platform", "android");

        HttpClients.ClientConfig clientConfig = new HttpClients.ClientConfig();
        clientConfig.setHeaders(headers);
        // Only production forces logging off; in other environments ClientConfig keeps whatever
        // log level it starts with.
        if (AppEnvironment.isProd()) {
            clientConfig.setLogLevel(HttpLoggingInterceptor.Level.NONE);
        }

        OkHttpClient.Builder builder = HttpClients.buildClient(clientConfig);

        // OkHttp runs application interceptors in the order they are added, so the first one sees
        // the request before any later interceptor changes it and sees the response last. Stetho
        // is a network interceptor, so it sees the request as it goes over the wire.
        builder.addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(retryInterceptor)
                .addInterceptor(new ApiInterceptor())
                .cookieJar(cookieJar)
                .cache(cache);

        headersHolder.putHeader("X-Platform", "android");
        String appVersion = "1.23.2";
        String buildVersion = String.valueOf(128);
        headersHolder.putHeader("X-App-Version", appVersion);
        headersHolder.putHeader("X-App-Build", buildVersion);


        // Outside production the debug headers interceptor and a SessionInterceptor are added. One
        // SessionStore instance is given to both DebugToolsManager and the interceptor so the two
        // see the same session.
        if (!AppEnvironment.isProd()) {
            builder.addInterceptor(interceptor);

            SessionStore sessionStore = new SessionStore(context.getApplicationContext());
            headersHolder.setSession(sessionStore);
            builder.addInterceptor(new SessionInterceptor(context.getApplicationContext(), sessionStore));
        }


        // Brand and project come from the two constant getters at the bottom of this class.
        final BrandProjectInterceptor projectInterceptor = new BrandProjectInterceptor(getBrand(), getProject());
        builder.addInterceptor(authInterceptor)
                .addInterceptor(projectInterceptor);

        // Adding to interceptors() directly has the same effect as addInterceptor; because it
        // comes after the auth and project interceptors, the User-Agent is set closest to the
        // network of these three.
        builder.interceptors().add(new UserAgentInterceptor("AndroidMobileApp"));
        headersHolder.putHeader("User-Agent", "AndroidMobileApp");

        // RetrofitUrlManager.with adds its URL-rewriting interceptor to the builder, so this has
        // to run after all other interceptors are in place; the client is then built from the
        // finished builder.
        return RetrofitUrlManager.getInstance().with(builder).build();
    }

    public static PersistentCookieJar provideCookieJar(final NisnassApp context, final LocaleHelper localeHelper,
                               final ApplicationSettings appConfig) {
        // SetCookieCache holds cookies in memory while SharedPrefsCookiePersistor saves them to
        // SharedPreferences, so stored cookies survive a process restart.
        return new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context), localeHelper, appConfig);
    }

    public static AuthInterceptor provideAuthInterceptor(ApplicationSettings appConfig,
                                                  PersistentCookieJar cookieJar) {
        return new AuthInterceptor(appConfig, cookieJar);
    }

    public static HttpUrl provideBaseUrl(
            final ApplicationSettings appConfig, final HostUrlHelper helper
    ) {
        // The host depends on the current locale code. The global domain is set before parsing, so
        // RetrofitUrlManager holds the same string even when HttpUrl.parse rejects it and returns
        // null.
        String baseUrl = helper.getHostUrl(appConfig.getLocaleCode());
        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl);
        return HttpUrl.parse(baseUrl);
    }

    // endregion

    // region Retrofit

    public static Retrofit provideRetrofit(final HttpUrl baseUrl, final OkHttpClient httpClient, final Gson gson) {
        // Retrofit asks converter factories in the order they are added. DeepLinkConverterFactory
        // gets first pick, and GsonConverterFactory, which accepts any type, has to stay last or
        // it would claim every body.
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(new DeepLinkConverterFactory(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build();
    }

    public static NisnassApiService provideApiService(Retrofit retrofit) {
        // Retrofit builds a proxy that turns each interface method into an HTTP call on the client
        // and base URL above.
        return retrofit.create(NisnassApiService.class);
    }

    // endregion

    // region App configuration


    public static ImageLoader2 provideImageHelper(final NisnassApp app) {
        // Builds a new loader per call from the application object.
        return new ImageLoader2(app);
    }

    public static CdnUrlStorage provideSessionManager(
            final NisnassApp context, final HostUrlHelper helper,
            final ApplicationSettings appConfig
    ) {
        // Hands the application object, host helper and settings straight to the CdnUrlStorage
        // constructor.
        return new CdnUrlStorage(context, helper, appConfig);
    }

    public static ApplicationSettings provideAppConfig(
            final NisnassApp context,
            final LocaleHelper localeHelper) {
        return new ApplicationSettings(context, localeHelper);
    }
    // endregion

    public static String getProject() {
        // A fixed value passed to BrandProjectInterceptor in provideOkHttpClient.
        return "demo";
    }

    public static String getBrand() {
        // A fixed value passed, together with getProject, to BrandProjectInterceptor.
        return "acme";
    }
}
