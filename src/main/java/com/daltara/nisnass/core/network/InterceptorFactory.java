/*
 * Dagger factory that wraps the DebugToolsManager from its provider in a new
 * DebugHeadersInterceptor on each get(). NetworkModule adds that interceptor to the client only
 * outside production.
 */
package com.daltara.nisnass.core.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterceptorFactory implements Factory<DebugHeadersInterceptor> {
    private final Provider<DebugToolsManager> headersProvider;

    public InterceptorFactory(Provider<DebugToolsManager> headersProvider) {
        this.headersProvider = headersProvider;
    }

    public static InterceptorFactory create(Provider<DebugToolsManager> headersProvider) {
        return new InterceptorFactory(headersProvider);
    }

    @Override
    public DebugHeadersInterceptor get() {
        return new DebugHeadersInterceptor(this.headersProvider.get());
    }
}
