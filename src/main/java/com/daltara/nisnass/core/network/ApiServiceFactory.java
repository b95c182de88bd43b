/*
 * Dagger factory that supplies NisnassApiService by passing a Retrofit instance to
 * NetworkModule.provideApiService. get() does not cache: each call takes a Retrofit from its
 * provider and builds the service again. provideService throws a NullPointerException carrying the
 * given message if the module method returns null.
 */
package com.daltara.nisnass.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<NisnassApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(retrofitProvider);
    }

    public static NisnassApiService provideService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NisnassApiService get() {
        return provideService(retrofitProvider.get());
    }
}
