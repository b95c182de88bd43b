/*
 * Dagger factory for the OkHttpClient. It collects seven dependencies from its providers and hands
 * them, in a fixed order, to NetworkModule.provideOkHttpClient, which builds the cache, cookie jar
 * and interceptor chain. Several field names do not match their types. splashHelperProvider yields
 * a CmsHeaderInterceptor, tokenInterceptorProvider a DebugHeadersInterceptor, and headersProvider
 * the DebugToolsManager that receives the header record. get() resolves all seven on every call,
 * including the debug interceptor, even though the module adds it only outside production. A null
 * client becomes a NullPointerException.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.core.NisnassApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<NisnassApp> appProvider;
    private final Provider<com.daltara.nisnass.core.network.session.AuthInterceptor> authInterceptorProvider;
    private final Provider<RetryInterceptor> retryInterceptorProvider;
    private final Provider<CmsHeaderInterceptor> splashHelperProvider;
    private final Provider<DebugHeadersInterceptor> tokenInterceptorProvider;
    /**
     * The DebugToolsManager from this provider is filled with header values while the client is
     * built, so it has to be a manager that the debug tooling also reads if that record is to be
     * visible.
     */
    private final Provider<DebugToolsManager> headersProvider;
    private final Provider<com.daltara.nisnass.core.network.session.PersistentCookieJar> cookieJarProvider;

    public OkHttpClientFactory(Provider<NisnassApp> appProvider, Provider<com.daltara.nisnass.core.network.session.AuthInterceptor> authInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<CmsHeaderInterceptor> splashHelperProvider, Provider<DebugHeadersInterceptor> tokenInterceptorProvider, Provider<DebugToolsManager> headersProvider, Provider<com.daltara.nisnass.core.network.session.PersistentCookieJar> cookieJarProvider) {
        this.appProvider = appProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.splashHelperProvider = splashHelperProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.headersProvider = headersProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static OkHttpClientFactory create(Provider<NisnassApp> appProvider, Provider<com.daltara.nisnass.core.network.session.AuthInterceptor> authInterceptorProvider, Provider<RetryInterceptor> retryInterceptorProvider, Provider<CmsHeaderInterceptor> splashHelperProvider, Provider<DebugHeadersInterceptor> tokenInterceptorProvider, Provider<DebugToolsManager> headersProvider, Provider<com.daltara.nisnass.core.network.session.PersistentCookieJar> cookieJarProvider) {
        return new OkHttpClientFactory(appProvider, authInterceptorProvider, retryInterceptorProvider, splashHelperProvider, tokenInterceptorProvider, headersProvider, cookieJarProvider);
    }

    public static OkHttpClient provideOkHttpClient(NisnassApp app, com.daltara.nisnass.core.network.session.AuthInterceptor authInterceptor, RetryInterceptor retryInterceptor, CmsHeaderInterceptor splashHelper, DebugHeadersInterceptor tokenInterceptor, DebugToolsManager headersHolder, com.daltara.nisnass.core.network.session.PersistentCookieJar cookieJar) {
        return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(app, authInterceptor, retryInterceptor, splashHelper, tokenInterceptor, headersHolder, cookieJar), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OkHttpClient get() {
        // The argument order must follow provideOkHttpClient's parameter list exactly, because
        // neighbouring parameters are separate types that a reordering could mismatch.
        return provideOkHttpClient(appProvider.get(), authInterceptorProvider.get(), retryInterceptorProvider.get(), splashHelperProvider.get(), tokenInterceptorProvider.get(), headersProvider.get(), cookieJarProvider.get());
    }
}
