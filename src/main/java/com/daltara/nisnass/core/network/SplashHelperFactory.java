/*
 * Dagger factory for CmsHeaderInterceptor. It takes a ContentPreviewManager from its provider and
 * wraps it through NetworkModule.provideSplashHelper, building a new interceptor on each get(). A
 * null result is turned into a NullPointerException with the given message.
 */
package com.daltara.nisnass.core.network;

import com.daltara.nisnass.splash.presenter.ContentPreviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashHelperFactory implements Factory<CmsHeaderInterceptor> {
    private final Provider<ContentPreviewManager> splashProvider;

    public SplashHelperFactory(Provider<ContentPreviewManager> splashProvider) {
        this.splashProvider = splashProvider;
    }

    public static SplashHelperFactory create(Provider<ContentPreviewManager> splashProvider) {
        return new SplashHelperFactory(splashProvider);
    }

    public static CmsHeaderInterceptor provideSplashHelper(ContentPreviewManager splashHelper) {
        return Preconditions.checkNotNull(NetworkModule.provideSplashHelper(splashHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CmsHeaderInterceptor get() {
        return provideSplashHelper(splashProvider.get());
    }
}
